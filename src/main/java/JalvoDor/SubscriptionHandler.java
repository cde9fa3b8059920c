package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.CxVector;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class instantiates the subscriptions and creates the subscription table in a maintained
 * hashtable format. It handles the updating of subscriptions and the distribution mechanism
 * when messages are received for the specified subscribed verbs.
 */
public class SubscriptionHandler
{
	/**
	 * Subscriptions are kept per business object name.
	 */
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * only 1 handler
	 */
	private static SubscriptionHandler theSubMgr;

	/**
	 * point to the javaif
	 */
	public BusObjJavaInterface theJavaIF;


	/**
	 * Store busname, associated with store of verbs; used for subscription maintenance
	 */
	//In the hashtable, we store the subscriptions per object name. Thus each of the subVerbsSet entry
	//is a Cxvector of the verbs subscribed for that object name. 
	private Hashtable subVerbsSet;
	
	/**
	 * Holds copies of updated subscriptions until getChangedSubscriptionsStatus drains them.
	 */
	private CxVector changedSubscriptions;

	private Object changedSubsSemaphore;

	/**
	 * Constructor that will keep track of all subscriptions for the agent. Puts itself
	 * on theSubMgr field.
	 */
	public SubscriptionHandler(BusObjJavaInterface dvr)
	{
		theJavaIF = dvr;
		subVerbsSet = new Hashtable();
		changedSubscriptions = new CxVector();
		// A static reference: the most recently constructed handler replaces any earlier one.
		theSubMgr = this;
		changedSubsSemaphore = new Object();
	}

	/**
	 * This method is used to subscribe to an event.
	 */
	public int subscribeTo(String busname, String eventname, int status) 
	{
		//add the verb to the hash table
		addSubVerbs(busname, eventname,status);
		return 0;
	}

	//Set State
	public int updateSubscription(String eventname, String verb, int status, int level) 
	{
        if(eventname == null || verb == null)
		    return -1;
				
        // Matches on verb only, so the first entry with that verb is updated.
        SubscriptionInfo info = findSubscriptionInfo(eventname, verb);
           
		if(info != null)
		{
			//Assign new status
			info.status = status;
			// This changes the entry stored in the table itself, so isSubscribed and
			// getSubscriptionStatus see the new values at once.
			info.perfTraceLevel = level;
			
			synchronized(changedSubsSemaphore)
            {
                //Record a copy of the changed subscription
			SubscriptionInfo newInfo = new SubscriptionInfo(info.verb,info.status,info.perfTraceLevel);
			changedSubscriptions.addElement(newInfo);
		    }
		}       
		return 0;
	}

	/**
	 * This method is used to cancel an already subscribed event.
	 */
	public int cancelSub(String busname, String eventname, String verb)
	{
		// The table key used here is busname; eventname is not used.
		removeSubVerbs(busname, verb);
		return 0;
	}
	
	public boolean isSubscribed(String eventname, String verb) 
	{
		if(eventname == null || verb == null)
		    return false;
            
        //Check in subVerbsSet for that eventname
        if(findSubscriptionInfo(eventname, verb) == null)
			return false;
            
        return true;
	}
	
	/**
	 * Returns 0 both for null arguments and for a verb that is not subscribed.
	 */
	public int getSubscriptionStatus(String eventname, String verb)
	{
		if(eventname == null || verb == null)
		    return 0;
		//Find associated status with input verb and eventname
		SubscriptionInfo info = findSubscriptionInfo(eventname, verb);
		
		if(info == null)
			return 0;
		
		return info.status;
	}

	public Enumeration getChangedSubscriptionsStatus()
	{
		Enumeration subsObjEnum = null;
		// The queue is copied and emptied while the lock is held, so each call takes the changes
		// queued since the previous call.
		synchronized(changedSubsSemaphore)
        {
			subsObjEnum = ((CxVector) changedSubscriptions.clone()).elements();
            changedSubscriptions.removeAllElements();
		}
		return subsObjEnum;
	}
	
	private SubscriptionInfo findSubscriptionInfo(String eventname, String verb)
	{
	    CxVector verbsForEvent = null;
        SubscriptionInfo retInfo = null;
        SubscriptionInfo info = null;
        
        verbsForEvent = (CxVector)subVerbsSet.get(eventname);
        if(verbsForEvent != null)
        {
            Enumeration verbEnum = verbsForEvent.elements();
            while (verbEnum.hasMoreElements())
            {
                info = (SubscriptionInfo)verbEnum.nextElement();
                // Status is ignored here; the first entry with an equal verb wins.
                if(info.verb.equals(verb))
                {
                    retInfo = info;
                    break;
                }
            }
        }
        else
        {
            return null;
        }    
        
        return retInfo;
	}

	/**
	 * The hop from this agent to the Java application specific agent.
	 */
	public int gotApplEvent(BusinessObject object) {
		// Passes the object to the Java interface and returns its result unchanged.
		return theJavaIF.GotObjectFromApp(object);
	}
  
	/**
	 * get reference to the handler
	 */
	public static SubscriptionHandler getSubMgr() {
		return theSubMgr;
	}

	/**
	 * get reference to the dispatcher
	 */
	public BusObjJavaInterface getTheJavaIF() {
		return theJavaIF;
	}

	/**
	 * get the set of verbs for a specific subscribed object
	 */
	private CxVector getSubVerbsSet(String busname) 
	{
		Object o = subVerbsSet.get(busname);
		if (o != null)
			return (CxVector)o;
		else
			return null;
	}

	/**
	 * This method specifies the verbs to be notified when subscription to an object occurs.
	 */
	//The hashtable maintains a busname(key) versus a Cxvector(of verbs for that object).
	private void addSubVerbs(String busname, String verb, int status) {
		if (verb == null)
			return;

		// get the set of verb names for busname
		CxVector verbset = (CxVector)subVerbsSet.get(busname);
		// Creates the per-name vector on first use.
		if (verbset == null) { // no subscription yet for this busname
			verbset = new CxVector();
			subVerbsSet.put(busname, verbset);
		}

		SubscriptionInfo info = new SubscriptionInfo(verb, status, 0);
		// contains uses SubscriptionInfo.equals, so an entry is skipped only when both verb and
		// status match.
		if (!verbset.contains(info))
			verbset.addElement(info);
	}

	private void removeSubVerbs(String eventname, String verb)
	{
		if (verb == null)
			return;

        SubscriptionInfo info = findSubscriptionInfo(eventname, verb);
        if(info != null)
		{
		  // get the set of verb names for busname
	    	CxVector verbset = (CxVector)subVerbsSet.get(eventname);		
            // Removes the first entry that equals the found one, comparing verb and status.
            verbset.removeElement(info);
		}
	}

	/**
	 * Returns the subscription table.
	 */
	public Hashtable getsubTable() {
		// Returns the live table, not a copy.
		return subVerbsSet;
	}

}
