/*
 * Enumerates a Vector from its last index down to 0. For ObjectPool this yields the least recently
 * used entry first and the most recently used last.
 */
package PrineVel.CachingServices;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Enumerator class for the MRU list part of an ObjectPool
 *
 * @see ObjectPool
 */
public class MruListEnumerator implements Enumeration
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	Vector mruList;
	int currIndex;

	public MruListEnumerator(Vector f_mruList)
	{
		mruList = f_mruList;
		// An empty list gives -1, so hasMoreElements is false at once.
		currIndex = mruList.size() - 1;
	}

	public boolean hasMoreElements()
	{
		if (currIndex >= 0)
			return(true);
		else
			return(false);
	}

	public Object nextElement()
	{
		// With three entries this returns indexes 2, 1, 0. The Vector is shared rather than
		// copied, so a list that shrinks meanwhile, or a call past the end, throws
		// ArrayIndexOutOfBoundsException.
		return(mruList.elementAt(currIndex--));
	}
}
