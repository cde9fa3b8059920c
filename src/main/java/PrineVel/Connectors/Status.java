/*
 * Base holder for a single int status shared by AppStatus and ConnStatus. setStatus stores any int
 * without a check, and each subclass constructor picks its own start value.
 */
package PrineVel.Connectors;

/**
 * Standard Status class for Connectors, Exchanges and Apps
 */

public class Status
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected int status;

	public void setStatus(int i)
	{
		status=i;
	}

	public int getStatus()
	{
		return(status);
	}
} // Class
