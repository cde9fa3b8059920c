/*
 * Declares the contract for a cached object. On top of lock and unlock from Lockable, an
 * implementation exposes an int status, owner, name, object type and a link object, and can
 * release resources or be destroyed. The status and lifecycle calls may throw
 * OperationFailedException.
 */
package PrineVel.CachingServices;

public interface Cacheable extends Lockable
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public void releaseResources() throws OperationFailedException;
	public void destroy()  throws OperationFailedException;

	public void setStatus(int status) throws OperationFailedException;
	public int getStatus() throws OperationFailedException;

	public Object getLink();
	public int getObjectType();
	public String getOwner();
	public String getName();
}
