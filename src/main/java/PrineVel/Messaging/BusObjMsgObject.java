package PrineVel.Messaging;

import PrineVel.ReturnStatusDescriptor;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

/**
 * A message that carries a business object in its string form, with the return status of the
 * request it answers. A received one also knows where it stands on its transport.
 */
public class BusObjMsgObject extends MsgObject implements WIPObject
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Null until setReturnObj is called.
     */
    private ReturnStatusDescriptor returnObj;
    private MsgContext msgContext;

    /**
     * magicId is passed on to MsgObject unchanged.
     */
    public BusObjMsgObject(Object msg, String magicId)
    {
        super(msg, magicId);
    }

    public void setReturnObj(ReturnStatusDescriptor returnObj)
    {
        this.returnObj = returnObj;
    }

    public ReturnStatusDescriptor getReturnObj()
    {
        return returnObj;
    }

    public void setMsgContext(MsgContext msgContext)
    {
        this.msgContext = msgContext;
    }

    public MsgContext getMsgContext()
    {
        return msgContext;
    }

    /**
     * The id of the message on the transport it came from, or null for one not sent or received.
     */
    public String getTag()
    {
        // The transport context written as hex text. Without a context there is no tag.
        return (msgContext == null) ? null : msgContext.getMsgContextAsHexString();
    }
}
