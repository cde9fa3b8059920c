/*
 * Wraps one int under a monitor name; the manager reports it as a decimal string, so 42 is sent as
 * "42".
 */
package PrineVel.SystemManagement;

/**
 *
 * Class for containing an int value
 */
public class IntMonitor extends Monitor 
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * int value assigned to the monitor
	 */
	public int value;

   public IntMonitor(String name, int simpleValue)
   {
		// Monitors built without an explicit flag start enabled.
		this(name, simpleValue, true);
   }

	public IntMonitor(String name, int simpleValue, boolean enabled)
	{
      this.name      = name;
      isEnabled = enabled;
      // Sets MONITOR_VALUE_INT, which is 3, as the type that getMonitorType returns.
      valueType      = MONITOR_VALUE_INT;
      value      = simpleValue;
	}
}
