/*
 * Writes trace entries for messaging traffic that is sent, received and recovered, through
 * CxContext.trace under the MESSAGING subsystem. Each method first checks MsgDriver.myTrace at
 * level 1, so MsgDriver.createSession must already have set it. Untyped messages are traced
 * through formatted messages built from their name, magic id and body. Typed messages are parsed
 * from their string body into a BusinessObject so that name, version and byte length can be
 * reported, with a full dump added at trace level 2. If parsing throws either caught exception,
 * the method returns without writing anything.
 */
package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.StringMessage;
import PrineVel.Tracing.TraceObject;

public class MsgUtil {
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String SUBSYSTEM_NAME = "MESSAGING";
    private static final String SUBSYSTEM_TYPE = "";

    public MsgUtil() {
    }

    /* Send */
    public void traceSend(UntypedMsgObject untypedObj) {
        //get my trace object and check for permission to trace here
        TraceObject myTrace = MsgDriver.myTrace;
        if (myTrace.isEnabled(1)) {
            // Name, magic id and body become the arguments of message 9027, in that order.
            CxVector cxVec = new CxVector(2);
            cxVec.addElement(untypedObj.getName());
            cxVec.addElement(untypedObj.getMagicId());
            cxVec.addElement(untypedObj.getMsg());
            CxContext.trace.write(SUBSYSTEM_NAME,"   ",
                                  CxContext.msgs.generateMsg(9027,
                                                             4,
                                                             cxVec).getMsg());
        }
    }

    public void traceSend(BusObjMsgObject busObj) {
        //get my trace object and check for permission to trace here
        TraceObject myTrace = MsgDriver.myTrace;

        if (myTrace.isEnabled(1)) {
            int len = 0;
            StringMessage bt = null;
            BusinessObject typedMsg;
            //first get the message
            try {
                // The cast needs getMsg to hold a String; only the two parse exceptions below are
                // caught, so any other failure reaches the caller.
                bt = new StringMessage((String) busObj.getMsg(), true);
                // The reported length is the StringMessage's size in bytes, not the character
                // count of the string.
                len = bt.getSizeInBytes();
                typedMsg = new BusinessObject(bt);
            }
             catch (BusObjSpecNameNotFoundException e) {
                // Parse failures end the method without a trace entry, so tracing never passes
                // these exceptions on to the sender.
                return;
            }
             catch (CxObjectInvalidAttrException e) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append("Sending typed message: Name = ").append(typedMsg.getName()).append(", ID = ").
                append(busObj.getMagicId()).append(", version = ").append(typedMsg.getVersion().
                                           toString());
            sb.append(", length = ").append(len).append(" bytes");
            CxContext.trace.write(SUBSYSTEM_NAME, "   ", sb.toString());
            // Level 2 adds the full object dump as a second entry after the one-line summary.
            if (myTrace.isEnabled(2)) {
                CxContext.trace.write(SUBSYSTEM_NAME, "   ", typedMsg.dump());
            }
            typedMsg = null;
        }
    }

    /* Listen */
    public void traceListen(UntypedMsgObject  untypedObj) {
        //get my trace object and check for permission to trace here
        TraceObject myTrace = MsgDriver.myTrace;
        // Same layout as the untyped send trace, formatted with message 9029 instead.
        if (myTrace.isEnabled(1)) {
            CxVector cxVec = new CxVector(2);
            cxVec.addElement(untypedObj.getName());
            cxVec.addElement(untypedObj.getMagicId());
            cxVec.addElement(untypedObj.getMsg());
            CxContext.trace.write(SUBSYSTEM_NAME,"   ",
                                  CxContext.msgs.generateMsg(9029,
                                                             4,
                                                             cxVec).getMsg());
        }
    }

    /**
     * Mirrors the typed send trace with a "Received" prefix; the same two exceptions end it
     * without an entry.
     */
    public void traceListen(BusObjMsgObject busObj) {
        //get my trace object and check for permission to trace here
        TraceObject myTrace = MsgDriver.myTrace;

        if (myTrace.isEnabled(1)) {
            int len = 0;
            StringMessage bt = null;
            BusinessObject typedMsg;
            //first get the message
            try {
                bt = new StringMessage((String) busObj.getMsg(), true);
                len = bt.getSizeInBytes();
                typedMsg = new BusinessObject(bt);
            }
             catch (BusObjSpecNameNotFoundException e) {
                return;
            }
             catch (CxObjectInvalidAttrException e) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append("Received typed message: Name = ").append(typedMsg.getName()).append(", ID = ").
                append(busObj.getMagicId()).append(", version = ").append(typedMsg.getVersion().
                                           toString());
            sb.append(", length = ").append(len).append(" bytes");
            CxContext.trace.write(SUBSYSTEM_NAME,"   ", sb.toString());
            if (myTrace.isEnabled(2)) {
                CxContext.trace.write(SUBSYSTEM_NAME, "   ", typedMsg.dump());
            }
            typedMsg = null;
        }
    }

    /**
     * Unlike the send and listen variants, it reports no version or length and puts the whole dump
     * into the single level-1 entry.
     */
    public void traceRecoveredMsg( BusObjMsgObject busObj ) {
        //get my trace object and check for permission to trace here
        TraceObject myTrace = MsgDriver.myTrace;

        if (myTrace.isEnabled(1)) {
            BusinessObject typedMsg;
            // Both parse exceptions return before anything is written.
            CxVector cxVec = new CxVector(3);
            //first get the message
            try {
                StringMessage bt = new StringMessage((String) busObj.getMsg(), true);
                typedMsg = new BusinessObject(bt);
            }
            catch (BusObjSpecNameNotFoundException e) {
                return;
            }
             catch (CxObjectInvalidAttrException e) {
                return;
            }

            // Name and dump are joined into one line, so a large object yields one large trace
            // entry.
            CxStringBuffer buf = new CxStringBuffer();
            buf.append("Recovered typed message: Name = ");
            buf.append(typedMsg.getName()).append(",Content = ").append(typedMsg.dump());
            CxContext.trace.write(SUBSYSTEM_NAME, "   ",buf.toString());
        }
    }
}
