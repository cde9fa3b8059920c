/*
 * Status subtype with a two-value connection state; a new instance starts as DISCONNECTED (0).
 */
package PrineVel.Connectors;

public class AppStatus extends Status
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public final static int CONNECTED = 1;
	public final static int DISCONNECTED = 0;

	public AppStatus()
	{
		// The int field would already be 0, but setting it here ties the start state to the named
		// constant.
		status=DISCONNECTED;
	}
} // Class
