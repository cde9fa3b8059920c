package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.DomainStateException;

import PrideTia.ICwServerException;
import PrideTia.IMonitorManagerPOA;
import PrideTia.MonitorNamesTree;
import PrideTia.MonitorValue;
import PrideTia.RequiredMonitorNames;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;

/**
 *  Implementation of the <code>IMonitorManager</code> query interface,
 * returning the monitor values reported by members of a domain.
 */

public class IdlMonitorManager extends IMonitorManagerPOA
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** <code>this</code> Domain State Manager for this process
	 */
	private DomainStateManager dsm;

	/**
	 * the return types accepted for methods called by an IndirectGetMonitor
	 */
	private static final String MONITOR_CLASS_PATH = "PrineVel.SystemManagement.Monitor";
	private static final String STRING_CLASS_PATH = "java.lang.String";

	/**
	 * The manager is built around the process's DomainStateManager, which supplies both member
	 * lookup and tracing.
	 */
	public IdlMonitorManager(DomainStateManager domainStateManager)
	{
		super();
		//assign the dsm
		dsm = domainStateManager;
	}


	/**
	 * This is a lower level method used to recursively get the names and values of the sub monitors
	 * of the passed group monitor.
	 * Note: If the value is null, the monitor does not exist; this is reported
	 * and the monitor is returned with a null value.
	 * @param monitor the group monitor whose value table will be used to return all sub monitors
	 * @param trace true to trace the monitor names and values
	 * @return the array of directly contained monitor name, value pairs
	 */
	public MonitorValue[] getSubMonitors(GroupMonitor monitor,
										 boolean trace)
	{

		//create a monitorValueArray of the size of the # of key/value pairs stored in the table
		MonitorValue[] monitorValueArray = new MonitorValue[monitor.value.size()];

		//get the key names in the table
		Enumeration keys = monitor.value.keys();

		//set an index for the monitor value array
		int valueIndex = 0;

		//iterates thru the monitor data
		while (keys.hasMoreElements())
		{
			//get key name and value object from the monitor value table
			String monitorName = (String) keys.nextElement();
			String monitorValue = null;
			Object value = monitor.value.get(monitorName);

			//if value is null, this is an indication that the monitor does not exist
			if (value == null)
			{
				// A key mapped to null is reported as message 26017 and still gets an entry, with
				// a null value and no elements.
				CxContext.msgs.generateMsg(26017, 8, monitorName);
				monitorValueArray[valueIndex++] = new MonitorValue(monitorName, new MonitorValue[0], null);
			}

			//a plain String value
			else if (value instanceof String)
			{
				monitorValue = (String) value;
				MonitorValue currentValue = new MonitorValue(monitorName, new MonitorValue[0], monitorValue);
				monitorValueArray[valueIndex++] = currentValue;
				if (trace)
				{
					dsm.trace("Monitor name = " + monitorName + ", Monitor value = " + monitorValue);
				}
			}

			//another group monitor - recursive call for value group
			else if (value instanceof GroupMonitor)
			{
				if (trace)
				{
					dsm.trace("Group Monitor name = " + monitorName);
				}

				//get subgroups monitor values
				MonitorValue[] groupArray = getSubMonitors( (GroupMonitor) value, trace);

				//create new valueGroup member and add to return array
				MonitorValue valueGroup = new MonitorValue(monitorName, groupArray,null);
				monitorValueArray[valueIndex++] = valueGroup;

			}

			else if (value instanceof IntMonitor)
			{
				IntMonitor mon = (IntMonitor)value;
				// The int is rendered as decimal text, e.g. 42 becomes "42".
				monitorValueArray[valueIndex++] = new MonitorValue(monitorName, new MonitorValue[0],String.valueOf(mon.value));
				if (trace)
				{
					dsm.trace("Monitor name = " + monitorName + ", Monitor value = " + mon.value);
				}

			}

			else if (value instanceof LongMonitor)
			{
				LongMonitor mon = (LongMonitor) value;
				// The long is rendered as decimal text, e.g. -1L becomes "-1".
				monitorValueArray[valueIndex++] = new MonitorValue(monitorName, new MonitorValue[0], String.valueOf(mon.value));
				if (trace)
				{
					dsm.trace("Monitor name = " + monitorName + ", Monitor value = " + mon.value);
				}
			}

			else if (value instanceof StringMonitor)
			{
				StringMonitor mon = (StringMonitor)value;
				String tmpValue = mon.value;
				monitorValueArray[valueIndex++] = new MonitorValue(monitorName, new MonitorValue[0],tmpValue);
				if (trace)
				{
					dsm.trace("Monitor name = " + monitorName + ", Monitor value = " + tmpValue);
				}
			}
			//handle the IndirectGetMonitor type
			else if (value instanceof IndirectGetMonitor)
			{
				//get class instance of this object
				Class baseClass = getClass();

				//get method instance to call indirectly
				IndirectGetMonitor mon = (IndirectGetMonitor) value;
				// The lookup by name runs only while theMethod is null. Once found with an accepted
				// return type, the Method is cached on the monitor object and reused by later polls.
				if (mon.theMethod == null)
				{
					try
					{
						//retrieve the indirect get method
						mon.theMethod = baseClass.getMethod(mon.value, null);
					}
					catch (NoSuchMethodException nsme)
					{
						//the method does not exist - return a null value and continue
						MonitorValue currentValue = new MonitorValue(monitorName, new MonitorValue[0], null);
						monitorValueArray[valueIndex++] = currentValue;
						// The slot is filled before continue, keeping one entry per key.
						continue;
					}

					//only methods returning a Monitor or a String are accepted
					String methodClassPath = mon.theMethod.getReturnType().getName();
					// The return type is compared by its fully qualified name. So a method
					// declared to return a Monitor subclass, e.g. StringMonitor, does not match.
					if (!methodClassPath.equals(MONITOR_CLASS_PATH) &&
						!methodClassPath.equals(STRING_CLASS_PATH))
					{
						// not cached, so every poll checks it again
						mon.theMethod = null;
						MonitorValue currentValue = new MonitorValue(monitorName, new MonitorValue[0], null);
						monitorValueArray[valueIndex++] = currentValue;
						continue;
					}
				}
				try
				{
					//invoke the method with the method instance from the Monitor object
					Object result = mon.theMethod.invoke(this, null);
					// A Monitor returned is reported as if the group held it under this name.
					if (result instanceof Monitor)
					{
						GroupMonitor holder = new GroupMonitor(monitorName, true);
						holder.value.put(monitorName, result);
						monitorValueArray[valueIndex] = getSubMonitors(holder, trace)[0];
					}
					else
					{
						monitorValueArray[valueIndex] = new MonitorValue(monitorName, new MonitorValue[0], (String) result);
						if (trace)
						{
							dsm.trace("Monitor name = " + monitorName + ", Monitor value = " + result);
						}
					}
					// The index advances only after invoke returned, so the catch blocks below
					// fill this same slot.
					valueIndex=valueIndex+1;
				}
				catch (InvocationTargetException ite)
				{
					MonitorValue currentValue = new MonitorValue(monitorName, new MonitorValue[0], null);
					// A method that threw gives a null value without a message. An access failure
					// below also reports message 26017.
					monitorValueArray[valueIndex++] = currentValue;
				}
				catch (IllegalAccessException iae)
				{
					CxContext.msgs.generateMsg(26017, 8, monitorName);
					MonitorValue currentValue = new MonitorValue(monitorName, new MonitorValue[0], null);
					monitorValueArray[valueIndex++] = currentValue;
				}
			}
			else
			{
				//indicate that an unsupported type of monitor value was spotted
				CxContext.msgs.generateMsg(26015, 8, monitorName);
				// This covers any Monitor type not listed above, reported as message 26015.
				MonitorValue currentValue = new MonitorValue(monitorName, new MonitorValue[0], null);
				monitorValueArray[valueIndex++] = currentValue;
			}
		}
		// Every key fills exactly one slot, including the failure paths, so the array has no null
		// gaps. An empty group yields an empty array.
		return monitorValueArray;
	}


	//Note: this method call effectively just hides the trace param
	private MonitorValue[] getSubMonitors(GroupMonitor monitor)
	{
		return (getSubMonitors(monitor, false));
	}



	/**
		Retrieve monitor values on demand from servers in the domain.
		@param domainName the domain where the server is expected
		@param memberId the id of the member, given as a number
		@param requestedMonitorNames the array of monitor names for which values are requested
		@param trace true or false flag to enable/disable tracing of the monitor values
		@return MonitorValue the associative array of monitor names and values
		@exception ICwServerException if an error occurs while processing the request.
	*/
	public MonitorValue[] IpollMonitors(java.lang.String domainName,
		java.lang.String memberId,
		RequiredMonitorNames[] requestedMonitorNames,
		boolean trace)
		throws ICwServerException
	{

		//get the array of member monitor names requested by caller
		RequiredMonitorNames[] requested = requestedMonitorNames;

		//create monitor value array of requested monitor names
		MonitorValue[] monitorValueArray = new MonitorValue[requested.length];

		// specific member that user requested to get monitor data from; each poll has its own, so
		// polls of different members can run at once
		DomainMember domainMember;

		//recode the exception for the caller when a member is not found
		try
		{
			//use the domainName and memberId names to locate server
			domainMember = dsm.getMember(domainName, Integer.parseInt(memberId));
		}
		catch (DomainStateException ex)
		{
            CxExceptionObject exceptionObject=
					CxContext.msgs.generateMsg(26013, 5, domainName, memberId);
			// An unknown member is rethrown to the caller as an ICwServerException carrying the
			// text and code 26013.
			throw new ICwServerException(exceptionObject.getMsg(), 
					26013, 4, 0);

		}
		//the memberId is not a number
		catch (java.lang.NumberFormatException nfe)
		{
            // Integer.parseInt rejects a memberId such as "abc" or "". This is reported as code
            // 26001 with no arguments.
            CxExceptionObject exceptionObject=
					CxContext.msgs.generateMsg(26001, 5);
			throw new ICwServerException(exceptionObject.getMsg(),
					26001, 4, 0);
		}

		//iterate over the passed member's monitor names and get their values
		Object value = null;
		for (int i = 0; i < requested.length; i++)
		{
			//get the current monitor name
			String currentMonitorName = requested[i].name;
			MonitorValue tmpMon;
			//poll the member for monitor data
			try
			{
				// If getValue throws for one name, only that entry gets a null value and polling
				// carries on with the next name.
				value = domainMember.getValue(currentMonitorName);
			}
			catch (Exception e)
			{
				CxContext.msgs.generateMsg(26017, 8, currentMonitorName);
				tmpMon = new MonitorValue(currentMonitorName, new MonitorValue[0], null);
				monitorValueArray[i] = tmpMon;
				continue;
			}

			// Create a temporary monitor value to hold this value.
			tmpMon = new MonitorValue(currentMonitorName, null, null);

			//retrieve the monitor value from the returned object
			if (value instanceof GroupMonitor)
			{
				//retrieve the group monitor, extract its names and values and populate a new MonitorValue object
				if (trace)
				{
					dsm.trace("Group Monitor name = " + currentMonitorName);
				}
				tmpMon.MonitorElements = getSubMonitors( (GroupMonitor) value, trace);
				tmpMon.value = null;
			}
			//handle string Monitor values
			else if (value instanceof String)
			{
				//copy server monitor value to this instance
				tmpMon.value = (String) value;
				tmpMon.MonitorElements = new MonitorValue[0];
				if (trace)
				{
					dsm.trace("Monitor name = " + currentMonitorName + ", Monitor value = " + value);
				}
			}

			//populate and append the result in the return monitor value array
			monitorValueArray[i] = tmpMon;
		}
		// The result holds one entry per requested name, at the same index as in the request.
		return monitorValueArray;
	}



	/**
	 * This method IPollMonitors with only three parameters as specified in the IDL<br>
	 * when the fourth parameter isn't passed in, the tracing flag is defaulted here
	 * to false.
	 * @param domainName the name of the domain where the requested member monitor resides
	 * @param memberId the memberId of the member within the passed domain to obtain monitor values for
	 * @param names the array of user requested monitor names to poll for the specified member
	 * @return MonitorValue[] the array of monitor names and values for the requested server
	 * @exception ICwServerException if an error occurs while processing the request.
	 */
	public MonitorValue[] IpollMonitors(String domainName,
		String memberId,
		RequiredMonitorNames[] names)
		throws ICwServerException
	{
		// The three-argument form declared in the IDL always polls with tracing off.
		return IpollMonitors(domainName, memberId,
			names, false);
	}

	/**
	Get the total list of all monitor names available.<br>
	Not implemented; always returns null.
		@return MonitorNamesTree always null
	*/
	public MonitorNamesTree IgetAllMonitorNames()
	{
	      return null;
	}


}
