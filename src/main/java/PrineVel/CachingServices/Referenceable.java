package PrineVel.CachingServices;

/**
 * This is unrelated by inheritance to Cacheable and Scavengeable, so a cached object carries a
 * reference bit only if it also implements this.
 */
public interface Referenceable
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /** 
     * Retrieves the reference bit.
	 * Note that the reference bit is used by the Scavenger and the 
     * Caching Service during the invokations of the garbageCollect()
     * method.
	 *
	 * @returns the value of the reference bit for this object
	 */
	public boolean getReferenceBit() 
		throws OperationFailedException;

    /** 
     * Sets the value of the reference bit.
     *
	 * Note that the reference bit is used by the Caching Service only.
     * Hence, this method should only be called on the Caching Service thread.
	 *
	 * @param bit the value of the reference bit
	 */
	public void setReferenceBit(boolean bit)
		throws OperationFailedException;
}
