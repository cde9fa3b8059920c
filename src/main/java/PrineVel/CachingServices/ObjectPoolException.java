/*
 * Unlike the other exception classes in this package, which derive from
 * PersistentSessionException, this one extends InterchangeExceptions. Both constructors pass a
 * CxExceptionObject or a message unchanged to that parent.
 */
package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class ObjectPoolException extends InterchangeExceptions
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public ObjectPoolException(CxExceptionObject cxe)
	{
		super(cxe);
	}

	public ObjectPoolException(String s)
	{
		super(s);
	}
}
