/*
 * Wraps one long under a monitor name; the manager reports it as a decimal string, so 5000000000
 * is sent as "5000000000".
 */
package PrineVel.SystemManagement;

/**
 *  Class for containing a long value
 *
 */
public class LongMonitor extends Monitor 
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * long value assigned to the monitor
	 */
	public long value;

   public LongMonitor(String name, long simpleValue)
   {
		// Without an explicit flag the monitor starts enabled.
		this(name, simpleValue, true);
   }

	public LongMonitor(String name, long simpleValue, boolean enabled)
	{
		value = simpleValue;
      this.name      = name;
      isEnabled = enabled;
      // Sets MONITOR_VALUE_LONG, which is 4 and also equals MONITOR_VALUE_MAX.
      valueType      = MONITOR_VALUE_LONG;
	}
}
