/*
 * Holds one subscribed verb with its status and performance trace level; SubscriptionHandler keeps
 * these in per-object vectors.
 */
package JalvoDor;

class SubscriptionInfo
{
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	public String verb;
	public int status;
	public int perfTraceLevel;
	 
	public SubscriptionInfo(String v, int perfLevel)
	{
		// The two-argument form always sets status to 2.
		this(v, 2,perfLevel);
	}

	public SubscriptionInfo(String v, int stat, int perfLevel)
	{
		verb = v;
		status = stat;
		perfTraceLevel = perfLevel;
	}
	
	/**
	 * Compares status and verb only, so duplicate checks in SubscriptionHandler ignore
	 * perfTraceLevel.
	 */
	public boolean equals (Object obj)
	{
		if ((status == ((SubscriptionInfo) obj).status) && (verb.equals( ((SubscriptionInfo) obj).verb ) ) )
		   return true;
		else
		   return false;
	}    
}
