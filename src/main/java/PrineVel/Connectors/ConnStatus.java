/*
 * Status subtype for connection states that turns each numeric code into display text read from
 * CommonSystemManagement.STATUS_STRINGS. The codes are used directly as array indexes when the
 * class loads. Both getStatusString forms then translate a code back to that cached text, and any
 * unlisted code falls to UNKNOWN_STRING. A new instance starts as INACTIVE.
 */
package PrineVel.Connectors;

import PrineVel.SystemManagement.CommonSystemManagement;

public class ConnStatus extends Status
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public final static int ACTIVE = 4;
	public final static int INACTIVE = 6;
	public final static int PAUSED = 8;
	public final static int RETRYING = 9;
	public final static int UNAVAILABLE = 10;
    public final static int RECOVERING = 12;

	/**
	 * Resolved once during class initialization. STATUS_STRINGS needs at least 13 entries, since
	 * the highest index is 12, or loading this class fails.
	 */
	public final static String ACTIVE_STRING =
        CommonSystemManagement.STATUS_STRINGS[ACTIVE];
	public final static String INACTIVE_STRING =
        CommonSystemManagement.STATUS_STRINGS[INACTIVE];
	public final static String PAUSED_STRING =
        CommonSystemManagement.STATUS_STRINGS[PAUSED];
	public final static String RETRYING_STRING =
        CommonSystemManagement.STATUS_STRINGS[RETRYING];
	public final static String UNAVAILABLE_STRING =
        CommonSystemManagement.STATUS_STRINGS[UNAVAILABLE];
	/**
	 * Index 11 lies between UNAVAILABLE (10) and RECOVERING (12) and has no named code here.
	 */
	public final static String UNKNOWN_STRING =
        CommonSystemManagement.STATUS_STRINGS[11];
	public final static String RECOVERING_STRING =
        CommonSystemManagement.STATUS_STRINGS[RECOVERING];

	public ConnStatus()
	{
		status=INACTIVE;
	}

	/**
	 * Reads the inherited status field. For example, after setStatus(8) it returns PAUSED_STRING,
	 * and after setStatus(5) it returns UNKNOWN_STRING.
	 */
	public String getStatusString() {
		
		String statusString = null;
		switch(status) {
			case ACTIVE:
                statusString = ACTIVE_STRING;
                break;
			case INACTIVE:
                statusString = INACTIVE_STRING;
                break;
			case PAUSED:
                statusString = PAUSED_STRING;
                break;
			case RETRYING:
                statusString = RETRYING_STRING;
                break;
			case UNAVAILABLE:
				statusString = UNAVAILABLE_STRING;
                break;
			case RECOVERING:
				statusString = RECOVERING_STRING;
                break;
			default:
				statusString = UNKNOWN_STRING;
		}
		return statusString;
	}

	/**
	 * Same mapping as the instance method, but for any code, so a caller can label a status
	 * without a ConnStatus object.
	 */
	static public String getStatusString(int f_status) {
		
		String statusString = null;
		switch(f_status)
		{
			case ACTIVE:
                statusString = ACTIVE_STRING;
                break;
			case INACTIVE:
                statusString = INACTIVE_STRING;
                break;
			case PAUSED:
                statusString = PAUSED_STRING;
                break;
			case RETRYING:
                statusString = RETRYING_STRING;
                break;
			case UNAVAILABLE:
				statusString = UNAVAILABLE_STRING;
                break;
			case RECOVERING:
				statusString = RECOVERING_STRING;
                break;
			default:
				statusString = UNKNOWN_STRING;
		}
		return statusString;
	}	
} // Class
