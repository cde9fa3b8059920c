/*
 * Narrows OperationFailedException, so any catch of that type, such as around the Lockable lock
 * and unlock calls, also receives this one. Both constructors only forward a CxExceptionObject or
 * a message to the parent.
 */
package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;

public class LockNotOwnerException extends OperationFailedException
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public LockNotOwnerException(CxExceptionObject cxe)
	{
		super(cxe);
	}

	public LockNotOwnerException(String s)
	{
		super(s);
	}
}
