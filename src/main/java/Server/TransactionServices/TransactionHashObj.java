/*
 * Holds an index together with a Vector; both are set only by the constructor and can be read
 * within the package and by subclasses.
 */
package Server.TransactionServices;

import java.util.Vector;

public class TransactionHashObj
{     
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected int indexOf;
  protected Vector whichVec;

  public TransactionHashObj(int n, Vector v)
  {
    indexOf = n;
    whichVec = v;
  }
}
