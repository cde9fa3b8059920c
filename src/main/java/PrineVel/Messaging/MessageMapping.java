/*
 * Declares conversions between the program's message objects and a transport's native form: typed
 * and untyped objects map to an Object, getMsgType classifies a native message, and the reverse
 * maps rebuild untyped or typed objects with a CxMsgHeader.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.MsgDrvException;

public interface MessageMapping {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public Object mapToMsg(BusObjMsgObject busObj)
    throws MsgDrvException;

    public Object mapToMsg(UntypedMsgObject untypedObj)
    throws MsgDrvException;
    
    public int getMsgType(Object obj) throws MsgDrvException;
    
    public UntypedMsgObject mapToUntypedMsg(Object msg,CxMsgHeader header)
    throws MsgDrvException;
    public MsgObject mapToTypedMsg(Object msg,CxMsgHeader header)
    throws MsgDrvException;
    
}
