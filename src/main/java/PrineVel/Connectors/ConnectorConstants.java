/*
 * Shared connector constants: transport codes with their text names, connection state codes with
 * labels, and string markers, plus static helpers that convert between codes and names. Each
 * int-to-string helper is a switch that falls back to UNKNOWN_STRING. getTransportCode goes the
 * other way, matching names without regard to case and falling back to UNKNOWN (-1). Everything is
 * static and nothing holds state.
 */
package PrineVel.Connectors;

public class ConnectorConstants
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// Null and empty string constants for strings manipulated by CrossWorlds code
	public static final String CW_EMPTY_STRING= new Character((char) 5).toString();
	public static final String CW_NULL_STRING = new Character((char) 5).toString();
	
	// Null and empty string constants for strings originating in Java code
	public static final String JAVA_EMPTY_STRING = "";
	
	/**
	 * Transport codes run from 0 to 4, with -1 for anything unrecognised; the helpers below switch
	 * on these values.
	 */
	public static final int MQSeries = 0;
	public static final int IIOP = 1;
	public static final int HTTP = 2;
	public static final int HTTPS = 3;
	public static final int JMS = 4;
	public static final int UNKNOWN = -1;

	/**
	 * Transport code 1 has two spellings: getTransportString returns IIOP_STRING, while
	 * getUpdatedTransportString returns IIOP_NEW_STRING.
	 */
	public static final String IIOP_STRING = "IDL";
	public static final String IIOP_NEW_STRING = "IIOP";
	public static final String MQ_STRING = "MQ";
	public static final String HTTP_STRING = "HTTP";
    public static final String HTTPS_STRING = "HTTPS";
	public static final String JMS_STRING = "JMS";

	/**
	 * getStateString names only these two states; AppStatus uses the same values 0 and 1.
	 */
	public static final int NOTCONNECTED = 0;
	public static final int CONNECTED = 1;

	public static final String NOTCONNECTED_STRING = "not connected";
	public static final String CONNECTED_STRING = "connected";
	public static final String UNKNOWN_STRING = "unknown";

	public static final int PINGINGWAIT = 60000;

	static public String getTransportString(int f_transport) {
		String transportString;
		switch(f_transport) {
			case MQSeries:
				transportString = MQ_STRING;
				break;
			case IIOP:
				transportString = IIOP_STRING;
				break;
			case HTTP:
				transportString = HTTP_STRING;
                break;
			case HTTPS:
				transportString = HTTPS_STRING;
                break;
			case JMS:
				transportString = JMS_STRING;
                break;
			default:
				transportString = UNKNOWN_STRING;
		}
		return transportString;
	}

        /**
         * Differs from getTransportString only for code 1: for example, 1 gives IIOP here but IDL
         * there, while 7 gives unknown in both.
         */
        static public String getUpdatedTransportString(int f_transport) {
                String transportString;
                switch(f_transport) {
                        case MQSeries:
                                transportString = MQ_STRING;
                                break;
                        case IIOP:
                                transportString = IIOP_NEW_STRING;
                                break;
                        case HTTP:
                                transportString = HTTP_STRING;
                                break;
                        case HTTPS:
                                transportString = HTTPS_STRING;
                                break;
                        case JMS:
                                transportString = JMS_STRING;
                                break;
                        default:
                                transportString = UNKNOWN_STRING;
                }
                return transportString;
        }

	/**
	 * Compares against each name ignoring case, so "http" and "HTTP" both give 2. Only IIOP_STRING
	 * is checked for code 1, so "IIOP" returns UNKNOWN (-1). A null argument throws
	 * NullPointerException on the first equalsIgnoreCase call.
	 */
	static public int getTransportCode(String transportString) {
		int f_transport;
		if (transportString.equalsIgnoreCase(MQ_STRING)) {
                	f_transport = MQSeries;
                } else if (transportString.equalsIgnoreCase(IIOP_STRING)) {
                        f_transport = IIOP;
                } else if (transportString.equalsIgnoreCase(HTTP_STRING)) {
                        f_transport = HTTP;
                } else if (transportString.equalsIgnoreCase(HTTPS_STRING)) {
                        f_transport = HTTPS;
                } else if (transportString.equalsIgnoreCase(JMS_STRING)) {
                        f_transport = JMS;
                } else {
	                f_transport = UNKNOWN;
                }

		return f_transport;
	}

	/**
	 * Any value other than 0 or 1 is labelled UNKNOWN_STRING.
	 */
	static public String getStateString(int f_state) {
		String stateString;
		switch(f_state) {
			case NOTCONNECTED:
				stateString = NOTCONNECTED_STRING;
				break;
			case CONNECTED:
				stateString = CONNECTED_STRING;
				break;
			default:
				stateString = UNKNOWN_STRING;
		}
		return stateString;
	}
}
