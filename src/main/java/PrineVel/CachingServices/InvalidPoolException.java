/*
 * A PersistentSessionException subtype with no state of its own. Each constructor hands either a
 * CxExceptionObject or a message string unchanged to the superclass.
 */
package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.PersistentSessionException;

public class InvalidPoolException extends PersistentSessionException
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public InvalidPoolException(CxExceptionObject cxe)
	{
		super(cxe);
	}

	public InvalidPoolException(String s)
	{
		super(s);
	}
}
