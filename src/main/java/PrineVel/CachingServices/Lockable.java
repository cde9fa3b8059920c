/*
 * Declares lock and unlock, either of which may fail with OperationFailedException, plus two
 * status codes shared by every implementor.
 */
package PrineVel.CachingServices;

public interface Lockable
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Cacheable inherits these values, so they sit beside its setStatus and getStatus.
	 */
	public static final int OBJECT_IN_USE = 1;
	public static final int OBJECT_AVAILABLE = 2;
	
	public void lock() throws OperationFailedException;
	public void unlock() throws OperationFailedException;
}
