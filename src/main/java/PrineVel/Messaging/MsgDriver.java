/*
 * Chooses and starts a messaging session from the MESSAGING subsystem configuration. createSession
 * asks getMsgDrvType for the configured type, builds a TIBCOSession or a CxMQSession, initialises
 * it and stores it in the session field that recoverEvents later uses. getMessaging and
 * getWIPStorageType read the same configuration, the first returning the raw type name and the
 * second deciding whether WIP objects stay on the queue. The static trace object is filled lazily
 * by the first createSession and is shared with MsgUtil.
 */
package PrineVel.Messaging;

import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.MQSeries.CxMQSession;
import PrineVel.Messaging.Tibco.TIBCOSession;
import PrineVel.Tracing.TraceObject;

public class MsgDriver implements Configurable {
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String SUBSYSTEM_NAME = "MESSAGING";
    public static final String MESSAGING_TYPE = "MESSAGING_TYPE";
    public static final String MQSERIES_PERSISTENCE="MQSERIES.PERSISTENCE_TYPE";
    public static final String MQSERIES_PERSISTENT_STORAGE="PERSISTENT_STORAGE";
    public static final String MQSERIES_MESSAGING_QUEUE="MESSAGING_QUEUE";
    static public final String TIBCO = "TIB/RV";
    static public final String MQSERIES = "MQSERIES";
    final private static int UNKNOWN_MESSAGING_TYPE = 0;
    final private static int TIBCO_TYPE = 1;
    final private static int MQSERIES_TYPE = 2;
    /**
     * Static, so shared by every MsgDriver instance; null until the first createSession, and
     * MsgUtil's trace methods read it without a null check, so a session must be created before
     * they run.
     */
    public static TraceObject myTrace = null;

    private DataCommSession theMsgDriver = null;

    public MsgDriver() throws MsgDrvException {
    }

    /**
     * Recovers the events of the session that createSession made last.
     */
    public void recoverEvents() throws MsgDrvException {
        // The field starts out null, so createSession has to run before this call.
        session.recoverEvents();
    }

    /**
     * Only the most recent session is kept; each createSession call overwrites it.
     */
    DataCommSession session;
    public DataCommSession createSession(String source) throws MsgDrvException {
        return createSession(source, false, 0);
    }

    public DataCommSession createSession(String source , boolean handlingDupes, int NumSubscribers) 
        throws MsgDrvException  {
        if ( null == myTrace )
            myTrace = CxContext.trace.getMyTraceObject(SUBSYSTEM_NAME);
        // Cleared before the type lookup, so if getMsgDrvType throws, the field is left null
        // instead of holding an older session.
        session = null;
        int type = getMsgDrvType();

         
        // getMsgDrvType returns only TIBCO_TYPE or MQSERIES_TYPE and throws for anything else, so
        // the default branch is not reached through it.
        switch (type) {
        case TIBCO_TYPE: {
            if (myTrace.isEnabled()) {
                CxContext.trace.write(SUBSYSTEM_NAME,"   ",
                                      CxContext.msgs.generateMsg(9023, 
                                                                 4, 
                                                                 TIBCO,
                                                                 source).getMsg());
            }
            session = new TIBCOSession();
            break;
        }

        case MQSERIES_TYPE: {
            if (myTrace.isEnabled()) {
                CxContext.trace.write(SUBSYSTEM_NAME,"   ",
                                      CxContext.msgs.generateMsg(9023, 
                                                                 4, 
                                                                 MQSERIES,
                                                                 source).getMsg());
            }
            session = new CxMQSession();
            break;
        }

        default: {
            break;
        }

        }
        // The subscriber count and duplicate flag are handed on unchanged; the one-argument
        // overload passes false and 0.
        session.createSession(source, handlingDupes, NumSubscribers);
        // If initialisation throws, the exception propagates and the field still holds the new,
        // uninitialised object.
        return session;
    }


    /**
     * A missing attribute logs message 9024 and falls back to MQSeries; "TIB/RV" and "MQSERIES"
     * map to their codes, and any other value throws MsgDrvException. Matching is exact and
     * case-sensitive, so "mqseries" throws.
     */
    private static int getMsgDrvType() throws MsgDrvException {
        int type = UNKNOWN_MESSAGING_TYPE;

        //get messaging type
        String value = null;

        try {
            //get attribute value
            value = CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, MESSAGING_TYPE);
        }
        catch (CxConfigException e) {
            //default to MQSeries
            CxContext.log.logMsg(CxContext.msgs.generateMsg(9024,
                                                            1));
            return MQSERIES_TYPE;
        }

        //TIBCO ?
        if (value.equals(TIBCO)) {
            type = TIBCO_TYPE;
        }
        //MQSERIES ?
        else if (value.equals(MQSERIES)) {
            type = MQSERIES_TYPE;
        }
        else {
            //unknown messaging type
            throw new MsgDrvException(CxContext.msgs.generateMsg(9000,
                                                                 9, value));
        }

        return type;
    }

    /**
     * Returns the configured name unvalidated, so an unknown value comes back as is; only a
     * configuration error falls back to "MQSERIES".
     */
    public static final String getMessaging() {
        try {
            return CxContext.config.getAttrValue(SUBSYSTEM_NAME, MESSAGING_TYPE);
        }
        catch (CxConfigException e) {
        }
        return MQSERIES;
    }

    /**
     * Implementation of Configurable interface.
     * Nothing to do for this class.
     */
    public final void upgradeConfig(CxVersion oldVersion, CxVersion newVersion)
        throws CxUpgradeFailureException {
    }

    // Return false if WIP objects go to persistent storage, true if they stay on the queue
    public static boolean getWIPStorageType() {
        String value = null;
        int type; //the messagetype
        // An unrecognised messaging type makes getMsgDrvType throw, which is answered with false,
        // the persistent-store result.
        try {
            //get type to find out if Tib or MQS
            type = getMsgDrvType();
        }
        catch (MsgDrvException e) {
            return false;
        }

        //if Tibco return false - persistent store
        if (type == TIBCO_TYPE) {
            return false;
        }
        else if (type == MQSERIES_TYPE) {
            // Only the exact value PERSISTENT_STORAGE selects persistent storage; an absent
            // attribute or any other value, such as "QUEUE", returns true.
            try {
                //Get MQS attribute
                value = CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, MQSERIES_PERSISTENCE);
            }
            // if value not defined assume QUEUE
            catch (CxConfigException e) {
                return true;
            }
            if (value.equals(MQSERIES_PERSISTENT_STORAGE))
                return false;
            else
                return true;

        }
        //persistent store for other type
        return false;
    }
}
