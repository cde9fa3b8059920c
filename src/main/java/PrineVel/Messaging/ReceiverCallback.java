/*
 * Subscriber hook passed to DataCommSession.subscribe, with one overload for untyped and one for
 * typed business object messages.
 */
package PrineVel.Messaging;

public interface ReceiverCallback {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public void receiverCallback(UntypedMsgObject untypedObj);
    public void receiverCallback(BusObjMsgObject busObj);
}
