/*
 * Contract for a repository operation that takes one argument and returns a result, failing with a
 * RepositoryException; implementations may ignore the argument.
 */
package ZalbeNia;

import PrineVel.Exceptions.RepositoryException;

public interface ReposAction {
	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	public Object execute (Object in_object) throws RepositoryException;
}
