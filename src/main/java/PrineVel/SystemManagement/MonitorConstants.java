package PrineVel.SystemManagement;

/**
 *  Constants for monitoring
*/
public interface MonitorConstants 
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	//constant type of items
	public static final int    MONITOR_VALUE_ITEM = 0;
	public static final int    MONITOR_VALUE_INDIRECT_GET = 1;
	public static final int    MONITOR_VALUE_STRING = 2;
	public static final int    MONITOR_VALUE_INT = 3;
	public static final int    MONITOR_VALUE_LONG = 4;
	/**
	 * MONITOR_VALUE_STRINGS is indexed by these codes, e.g. code 3 gives "MonitorValueInt". A new
	 * type must raise MAX and append its name in the same order.
	 */
	public static final int    MONITOR_VALUE_MAX = 4;
	public static final int    MONITOR_VALUE_MIN = 0;

	//array of names that relate to the constant type
	public static final String[] MONITOR_VALUE_STRINGS = {
		"MonitorValueItem",
		"MonitorValueIndirectGet",
		"MonitorValueString",
		"MonitorValueInt",
		"MonitorValueLong",
   };


	/**
	 * name of the server messaging monitor
 	 */
	public static final String SERVER_MESSAGE_QUEUES_MONITOR = "ServerMessagingMonitor";

	/**
	 * name of the collab events monitor
	 */
	public static final String COLLAB_EVENTS_MONITOR = "CollabEventsMonitor";

	/**
	 * name of the connector parallel agent monitor
	*/
	public static final String CONN_PARALLEL_AGENT_MONITOR = "ConnectorParallelAgentMonitor";

	/**
	 * name of the object event id
	 */
	public static final String    OBJECT_EVENT_ID = "ObjectEventId";
}
