package PrineVel.CachingServices;

import java.util.Hashtable;

/**
 * This owns ObjectPool instances; a pool keeps this reference from init and returns it from
 * getOwnerCache.
 */
public class ObjectCache
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	Hashtable objectHash;
	/**
	 * Gets a comparable reference from the cache.
	 * returns A reference to the object found in the cache, or null if it
	 *   is not found.
	 */
	public Object getObject(String name)
	{
		return(null);
	}

	/**
	 * Returns a handle to an avaialble object.
	 * @returns an available object, or null.
	 */
	public Object getAvail()
	{
		return(null);
	}
	/**
	 * Call destroy on this cache and this cache instance can then 
	 * be GCd.
	 */
	public void destroyCache()
	{
		return;
	}
}
