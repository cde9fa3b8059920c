package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.CxObjectBase;
import PrineVel.CxObjectContainer;
import PrineVel.CxObjectContainerInterface;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.SetDefaultFailedException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a class of convenience methods that provide utility functions to
 * Connectors developed in Java. It uses the <code>BusObjJavaInterface</code>
 * to access the Connector methods. An example would be:
 * <pre>
 *	  String configVal = JavaConnectorUtil.getConfigProp("xxxxConfig");
 * </pre>
 */
public class JavaConnectorUtil
{
	/**
	 * The constants below are passed straight through to the logging and message calls, so their
	 * values must match what those calls expect.
	 */
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * The Connector allows two flavors of message files: those files that
	 * are fixed in the Connector libraries (infrastructure) and those
	 * provided with the Connector (connector-specific). These indicate
	 * to the Connector if the msgID for a message_id is local (connector-specific)
	 * or is a global (infrastructure) value.
	 */
	public static int CONNECTOR_MESSAGE_FILE = 0;
	/**
	 * Pass this or CONNECTOR_MESSAGE_FILE as the xrdOrCx argument of generateMsg.
	 */
	public static int INFRASTRUCTURE_MESSAGE_FILE = 1;

	/**
	 * These are some constants that are often used. 
	 * XRD_WARNING	: warning messages
	 * XRD_TRACE	: trace messages
	 * XRD_ERROR	: error messages
	 * XRD_INFO		: Information messages
	 * XRD_FATAL		: fatal messages
	 * 
	 * LEVEL1 - LEVEL5 - these are the trace levels about verbosity
	 */
	public static final int XRD_WARNING = 1;
	/**
	 * Levels 2 and 3 are unused here. XRD_TRACE also serves as the starting value when the agent
	 * trace level is read.
	 */
	public static final int XRD_TRACE	= 4;
	public static final int XRD_INFO	= 5;
	public static final int XRD_ERROR	= 6;
	public static final int XRD_FATAL	= 7;
	/**
	 * LEVEL1 to LEVEL5 are trace verbosities for traceWrite and isTraceEnabled, not message
	 * severities.
	 */
	public static final int LEVEL1      = 1;
	public static final int LEVEL2      = 2;
	public static final int LEVEL3      = 3;
	public static final int LEVEL4      = 4;
	public static final int LEVEL5      = 5;
	

	/**
	 * getConfigProp lets you read the settings for the connector from the Connector configuration file. 
	 * 
	 * @param propertyName The name of the property to read. 
	 * @return String The value of the property, or null.
	 */
	public static final String getConfigProp(String propertyName) 
	{
		// A null propertyName throws NullPointerException at the equals check below.
		AppEndConfig aconfig = AppEndConfig.getConfig();
        
        // Retrieve the master name connector config property if the property name
        // passed in is ConnectorName and this is a slave connector
        if(propertyName.equals("ConnectorName") && aconfig.isThisASlave())
            propertyName = "MasterName";
        
		// Returns null when the property is not set.
		return aconfig.getConfigProp(propertyName);
	}

	/**
	 * Retrieve All connector agent specific configuration properties. 
	 * 
	 * @return a Hashtable containing all configuration properties associated with 
	 * the connector as key-value pairs
	 */
	public static final Hashtable getAllConnectorAgentProperties() 
	{
		return AppEndConfig.getConfig().getAllConnectorAgentProperties();
	}

	/**
	 * This method allows the user to log a message to the InterChange Server logs. 
	 * 
	 * @param message The message to be logged. 
	 * @param messageType An integer representing the type of message to log. 
	 */
	public static final void logMsg(
		String message,
		int messageType) {
			// Requires the Java interface to exist. Unlike traceWrite, there is no fallback when
			// it is null.
			BusObjJavaInterface.getBOJavaIF().logMsg(message, messageType);
	}

	/**
	 * This method allows the user to log a message to the InterChange Server logs. 
	 * 
	 * @param message The message to be logged. 
	 */
	public static final void logMsg(String message)
	{
		    BusObjJavaInterface.getBOJavaIF().logMsg(message);
	}
	

	/**
	 * This method allows the user to trace a message to the InterChange Server logs. It
	 * checks the current trace level before writing. 
	 *  
	 * @param traceLevel The current trace level for a message. The level is compared
	 * to the current connector trace level defined in the connector configuration file 
	 * or through its GUI. 
	 * @param message The message to trace. 
	 */
	public static final void traceWrite(
		int traceLevel,String message) {
		// Get tracelevel; an unset or invalid value counts as 0
		String traceLvl = AppEndConfig.getConfig().getConfigProp("AgentTraceLevel");
			
		// This default is always replaced: either by the parsed value, or by 0 when parsing fails.
		int tLevel = XRD_TRACE;
		try {
			// A missing (null) or non-numeric AgentTraceLevel throws here. With level 0, only
			// messages at level 0 or below are written.
			tLevel = new Integer(traceLvl).intValue();
		} catch (Exception e) {
		tLevel=0;
		}
			
		// For example, with AgentTraceLevel "3", level 3 is written and level 4 is not.
		if (traceLevel <= tLevel) {
			if(BusObjJavaInterface.getBOJavaIF() != null)
			{
				BusObjJavaInterface.getBOJavaIF().trace(message);
			}
			else
			{
				// Without the Java interface, the message goes to the common trace at fixed level
				// 3, tagged with the connector name.
				String conn = AppEnd.getTheEnd().getConnectorName();
				CxContext.trace.write(3,conn,message);
			}
		}
	}

	/**
	 * This method creates a message from a resource file on the Connector. 
	 *  
	 * @param xrdOrCx Input int which represents indicates whether to look
	 * up the message from an infrastructure or connector-specific message
	 * file. To indicate <b>local connector files</b>, set this to CONNECTOR_MESSAGE_FILE. 
	 * To indicate the <b>global infrastructure</b> messages file, set this to
	 * INFRASTRUCTURE_MESSAGE_FILE.
	 * @param messageId The id of the message in the message file. 
	 * @param severity The severity level of the message.
	 * @param loglevel The loglevel of the message.
	 * @param size The number of replacement strings inserted into the message. 
	 * For example, if the message body is "This is message %s number %d." then
	 * this must have a value of 2.
	 * @param args A vector of strings. These represent the replacement
	 * strings for the message. If the value for a string is
	 * blank, then use the <code>isBlankValue</code> method to determine this
	 * and process it accordingly.
	 * @return String
	 */
	public static final String generateMsg(
		int xrdOrCx,
		int messageId,
		int severity,
		int loglevel,
		int size,
		Vector args){
		return BusObjJavaInterface.getBOJavaIF().generateMsg(
					messageId,
					severity,
					loglevel,
					size,
					args,
					xrdOrCx);
	}
	
	/**
	 * This method creates a message from the connector-specific message file. 
	 *  
	 * @param messageId The id of the message in the message file. 
	 * @param severity The severity level of the message.
	 * @param loglevel The loglevel of the message.
	 * @param size The number of replacement strings inserted into the message. 
	 * For example, if the message body is "This is message %s number %d." then
	 * this must have a value of 2.
	 * @param args A vector of strings. These represent the replacement
	 * strings for the message. If the value for a string is
	 * blank, then use the <code>isBlankValue</code> method to determine this
	 * and process it accordingly. 
	 * @return String
	 */
	public static final String generateMsg(
		int messageId,
		int severity,
		int loglevel,
		int size,
		Vector args){
		return BusObjJavaInterface.getBOJavaIF().generateMsg(messageId,severity,loglevel,size,args,CONNECTOR_MESSAGE_FILE);
	}


	/**
	 * This method is used to determine if a trace is written at a certain trace level. 
	 * This is normally used to determine if expensive operations must be done before or
	 * during a message trace. 
	 * 
	 * <p><b>Example</b>
	 * <pre>
	 *	if (JavaConnectorUtil.isTraceEnabled(1)) {
	 *        System.out.println("Current traceLevel is: " + traceLevel );
	 *    }
	 * </pre>
	 * @param traceLevel The level of the trace desired to be written.
	 * @return boolean - true if the trace level for the message is the same or lower
	 * than the current trace level.
	 */
	public static final boolean isTraceEnabled(int traceLevel) 
	{
		// Get tracelevel; an unset or invalid value counts as 0
		String traceLvl = AppEndConfig.getConfig().getConfigProp("AgentTraceLevel");
			
		int tLevel = XRD_TRACE;
		try {
			// Same parsing rule as traceWrite, so both methods agree on whether a level is
			// enabled.
			tLevel = new Integer(traceLvl).intValue();
		} catch (Exception e) {
		tLevel=0;
		}
			
		if (traceLevel <= tLevel) {
			return true;
		}
		return false; 
	}
	
	/**
	 * This method is used to specify a blank value for an attribute. When
	 * getting attribute values from an object generated by a connector the
	 * connector will sometimes get a value that is blank instead of one
	 * with any text. In order to capture this value and ensure it is properly
	 * instantiated is the <code>getBlankValue</code> method. You can test for blank
	 * values via the <code>isBlankValue</code> method.
	 *   
	 * @return String
	 */
	public static String getBlankValue()
	{
		return CxObjectBase.BLANK_VALUE;
	}
	
	/**
	 * This method is used to determine if an attribute has a blank value. It
	 * should always be used to determine blank values. Attribute values generated
	 * by the Connector at run time may be blank. They must be tested against this
	 * prior to doing any further processing.
	 * 
	 * @return True or False depending on if it is blank.
	 * @param theObject - the Object to test for blank values.
	 */
	public static boolean isBlankValue(Object theObject)
	{
		if( theObject == null)
		{
			// A null value is never reported as blank.
			return false; 
		}
		// Pointer equality first, then equals(). Can
		// be called either with actual value or attribute object itself which
		// supports the same call.
		if(theObject == CxObjectBase.BLANK_VALUE ||
			theObject.equals(CxObjectBase.BLANK_VALUE))
		{
			return true;
		}
		return false; 
	}	

	/**
	 * Delete attribute (set value to ignore)
	 * 
	 * <p><b>Description</b>
	 * Returns the value that marks an attribute to be ignored.
	 */ 
	public static String getIgnoreValue() 
	{
		// The ignore marker is the shared NULL_VALUE instance, and isIgnoreValue relies on that
		// identity.
		return CxObjectBase.NULL_VALUE; 
	}
	
	/**
	 * If value is IGNORE then we return true; else false;
	 * 
	 * <p><b>Description</b>
	 * This is used to check if the value is <code>getIgnoreValue()</code>  or not.
	 * It is then processed accordingly.
	 * @param theObject - object to be tested
	 * @returns true if it is an IGNORE value
	 */
	public static boolean isIgnoreValue(Object theObject) {
		// We use pointer equality which is appropriate
		if (theObject == CxObjectBase.NULL_VALUE) {
			// This is an identity check only: an equal String that is not the same instance
			// returns false.
			return true;
		}
		return false;
	}

	/**
	 * Create a BusinessObjectInterface.
	 * 
	 * <p><b>Description</b>
	 * This creates an in-memory instance of a business object
	 * @param busObjName The java-friendly name of the business object to
	 * be created.
	 * @return BusinessObjectInterface
	 * @throws BusObjSpecNameNotFoundException
	 */
	public static BusinessObjectInterface createBusinessObject(String busObjName) throws BusObjSpecNameNotFoundException 
	{
		// A null name is reported as a missing spec, not as a NullPointerException.
		if( busObjName == null)
		{
			//Specified Business Object ( Null ) is not available
			throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(
				64, 6, CxVersion.LATESTVERSION.toString(),"Null"));
		}
		return new BusinessObject(busObjName);
	}

	/**
	 * Create a CxObjectContainerInterface.
	 * 
	 * <p><b>Description</b>
	 * <p>This creates an in-memory object container
	 * @param busObjName the java-friendly name of the business object to be created
	 * @return An instance of CxObjectContainerInterface
	 * @throws BusObjSpecNameNotFoundException
	 */
	public static CxObjectContainerInterface createContainer(String busObjName) throws BusObjSpecNameNotFoundException
	{
		if( busObjName == null)
		{
			//Specified Business Object ( Null ) is not available
			throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(
				64, 6, CxVersion.LATESTVERSION.toString(),"Null"));
		}
		return new CxObjectContainer(busObjName);
	}

	/**
	 * Initialize the Business Object with default values and validate its attribute values
	 * 
	 * <p><b>Description</b>
	 * This initializes the business object's children object with default setting and validates its children with the business object's definitions.
	 * @param busObj The BusinessObjectInterface to initialize
	 * @exception BusObjSpecNameNotFoundException
	 * @exception SetDefaultFailedException
	 */
	public static void initAndValidateAttributes(BusinessObjectInterface busObj)throws BusObjSpecNameNotFoundException, SetDefaultFailedException
	{
		if( busObj == null)
		{
			//Specified Business Object ( Null ) is not available
			throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(
				64, 6, CxVersion.LATESTVERSION.toString(),"Null"));
		}
		//Check if UseDefaults is set and true
		boolean useDefault = false;
		String defaultValue = getConfigProp("UseDefaults");
		//if UseDefaults is not set, null is returned
		if (defaultValue ==null) {
			// Only "true", in any letter case, enables defaults. Any other value disables them.
			useDefault =false;
		} else if (defaultValue.equalsIgnoreCase("true"))
		useDefault = true;
		
		// cast BusinessObjectInterface to BusinessObject
		// cast so it can call the non-API created initAndValidateAttributes method		
		BusinessObject bo = (BusinessObject)busObj;
		// The cast above throws ClassCastException if the argument is not a BusinessObject.
		bo.initAndValidateAttributes(useDefault);
	}
	
	// Get the Business Objects that are supported by this connector.
	public static final String[] getSupportedBusObjNames(){
		return AppEndConfig.getConfig().getSupportedBusObjNames();
	}	

}
