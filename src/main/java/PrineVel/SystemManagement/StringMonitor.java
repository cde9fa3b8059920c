package PrineVel.SystemManagement;

/**
 *  Class for containing a string value
*/
public class StringMonitor extends Monitor 
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	String value of the monitor
	*/
	public String    value = null;


	/**
	Public constructor used when simpleValue is not passed
	<p>
	@param name String containing this Monitor name
	*/
	public StringMonitor(String name)
	{
		// This leaves the value null. IdlMonitorManager passes that null through as the reported
		// value of the monitor.
		this(name, null);
	}


	/**
	Public constructor with a name and a value
	<p>
	@param name String containing this Monitor name
	@param simpleValue containing this Monitor value
	*/
	public StringMonitor(String name, String simpleValue)
	{
		this(name, simpleValue, true);
	}


	/**
	 * Every StringMonitor constructor ends here, so the type code is always MONITOR_VALUE_STRING.
	 */
	public StringMonitor(String name, String simpleValue, boolean enabled)
	{
		isEnabled = enabled;
		this.name = name;
		valueType = MONITOR_VALUE_STRING;
		value = simpleValue;
	}
}
