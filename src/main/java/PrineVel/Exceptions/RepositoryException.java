/*
 * Base type for repository errors under InterchangeExceptions; ReposEntityNotFoundException
 * derives from it. Only a CxExceptionObject constructor is provided.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RepositoryException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RepositoryException( CxExceptionObject exObject )
  {
    // Forwards the object unchanged.
    super( exObject );
  }

}
