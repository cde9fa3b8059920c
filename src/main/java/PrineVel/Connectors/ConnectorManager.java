package PrineVel.Connectors;

import PrineVel.CxVersion;

/**
 * This interface defines the methods used by the Connector 
 * Agents to communicate back with the Interchange System.
 */
public interface ConnectorManager {

	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	String getName();
	CxVersion getVersion();
	void trace(String traceMsg);
	/**
	 * Both of these return Object, so callers cast to the type they expect.
	 */
	Object getTransportManager();
	Object getConfig();
	
	/**
	 * Agents report link state changes through these two calls; neither returns a value or
	 * declares an exception.
	 */
	void connectionEstablished();
	void connectionDropped();
} // Interface
