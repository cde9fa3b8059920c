package PrineVel.CachingServices;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Generic Object Pool class.  It contains an MRU list for all its
 * members and is able to maintain the list according to use, and permits
 * the MRU and LRU members of the list to be easily accessed.
 */
public class ObjectPool
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected String name;
	protected ObjectCache cacheRef;

	private Vector mruList;
	
	/**
	 * Initializes the pool with an empty MRU list.
	 * @param f_cacheRef the cache that owns this pool.
	 * @param poolName name of this pool.
	 */
	public void init(ObjectCache f_cacheRef, String poolName)
	{
		// This must run before any other method; until then mruList is null and every call throws
		// NullPointerException.
		mruList = new Vector();
		cacheRef = f_cacheRef;

		name = poolName;
	}

	public final Scavengeable getLRU()
	{
		Scavengeable s;
		try
		{
			if (mruList.size() != 0)
			{
				// Index 0 holds the MRU entry and the last index holds the LRU entry; an empty
				// list yields null.
				s = (Scavengeable) mruList.elementAt(mruList.size()-1);
			}
			else
				s = null;
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			// This covers the list shrinking between the size check and elementAt; Vector locks
			// each call, not the pair.
			s = null;
		}
		return(s);
	}

	public final void putLRU(Scavengeable s)
	{
		mruList.add(s);
		return;
	}
	
	public final void putMRU(Scavengeable s)
	{
		// Inserting at 0 shifts every element up one slot, so cost grows with pool size.
		mruList.insertElementAt(s, 0);
		return;
	}

	public final Scavengeable getMRU()
	{
		Scavengeable s = null;
		try
		{
			if (mruList.size() != 0)
			{
				s = (Scavengeable) mruList.elementAt(0);
			}
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			s = null;
		}
		return(s);
	}
	protected void removeObject(Scavengeable obj)
	{
		// Only the first element equal to obj is removed; nothing happens if it is absent.
		mruList.removeElement(obj);
		return;
	}
	protected void removeMRU()
	{
		// Unlike getMRU, an empty pool throws ArrayIndexOutOfBoundsException here.
		mruList.removeElementAt(0);
		return;
	}
	public final Enumeration getPoolEnumerator()
	{
		return(new MruListEnumerator(mruList));
	}
	protected final int getMRUListSize()
	{
		return(mruList.size());
	}
	public final ObjectCache getOwnerCache()
	{
		return(cacheRef);
	}
}
