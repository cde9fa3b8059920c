package PrineVel.SystemManagement;

import java.io.Serializable;

/**
 * Base class for all monitors
*/
public abstract class Monitor implements MonitorConstants, Serializable 
{
	/**
	 * Subclass constructors must set name, isEnabled and valueType. Left unset they default to
	 * null, false and 0, and 0 is MONITOR_VALUE_ITEM.
	 */
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * String name of the monitor
	*/
   public String  name;
   
	/**
	 * true if the monitor is enabled, false o/w
	 */
   public boolean isEnabled;
   
	/**
	 * int value of the monitor type, one of the MONITOR_VALUE constants
	 */
   public int  valueType;
   
	/**
	 * method that returns the name of the monitor
	 */
   public String getMonitorName()          { return name; }

   /**
	 * method that returns the type of the monitor
	 */
  	public int getMonitorType()           { return valueType; }
  	
  	/**
	 * method that returns true(monitor is enabled) or false(monitor is disabled)
	 */
   public boolean getIfEnabled()           { return isEnabled; }
}
