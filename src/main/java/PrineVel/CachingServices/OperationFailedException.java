/*
 * General failure type thrown by the Lockable, Cacheable, Referenceable and Scavengeable methods,
 * and the parent of LockNotOwnerException. The constructors only forward a CxExceptionObject or a
 * message to PersistentSessionException.
 */
package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.PersistentSessionException;

public class OperationFailedException extends PersistentSessionException
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public OperationFailedException(CxExceptionObject cxe)
	{
		super(cxe);
	}

	public OperationFailedException(String s)
	{
		super(s);
	}
}
