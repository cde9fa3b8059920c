package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.TransportException;

import java.util.Vector;

/**
 * The way from the connector's own code to its agent: messages, tracing, and the events the
 * connector raises, delivered when their business object and verb are subscribed.
 */
public class BusObjJavaInterface
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * What GotObjectFromApp returns for an object whose verb has no subscription.
     */
    public static final int NO_SUBSCRIPTION_FOUND = 2;

    private static BusObjJavaInterface theBOJavaIF;

    private Agent agent;
    private CxMsgFormat connectorMsgs;

    public BusObjJavaInterface(Agent agent, CxMsgFormat connectorMsgs)
    {
        this.agent = agent;
        this.connectorMsgs = connectorMsgs;
        // The interface made most recently is the one getBOJavaIF returns. Agent.init makes it
        // before SubscriptionHandler asks for it.
        theBOJavaIF = this;
    }

    public static BusObjJavaInterface getBOJavaIF()
    {
        return theBOJavaIF;
    }

    public void logMsg(String msg, int msgType)
    {
        agent.logMsg(msg, msgType);
    }

    public void logMsg(String msg)
    {
        agent.logMsg(msg, JavaConnectorUtil.XRD_INFO);
    }

    public void trace(String msg)
    {
        agent.trace(msg);
    }

    /**
     * The text of the message from the connector's message file, or from the infrastructure's
     * catalogue; the args fill its places in order.
     */
    public String generateMsg(int msgId, int severity, int logLevel, int size, Vector args, int xrdOrCx)
    {
        // Any xrdOrCx other than INFRASTRUCTURE_MESSAGE_FILE uses the connector's file. When
        // MessageFile is unset, Agent passes the infrastructure catalogue here too.
        CxMsgFormat msgs = (xrdOrCx == JavaConnectorUtil.INFRASTRUCTURE_MESSAGE_FILE) ? CxContext.msgs : connectorMsgs;
        // logLevel and size are not used. Null args give a message with nothing filled in.
        return msgs.generateMsg(msgId, severity, (args == null) ? new Object[0] : args.toArray()).getMsg();
    }

    /**
     * Delivers the connector's event when its business object and verb are subscribed, and
     * returns the delivery's result; -1 when the delivery fails.
     */
    public int GotObjectFromApp(BusinessObject busObj)
    {
        // Checked first, so an unsubscribed event never reaches the transport.
        if (!SubscriptionHandler.getSubMgr().isSubscribed(busObj.getName(), busObj.getVerb()))
            return NO_SUBSCRIPTION_FOUND;
        try
        {
            return agent.getDeliveryProxy().deliverBusObj(busObj.toStringMessage().toString());
        }
        catch (TransportException e)
        {
            agent.logMsg(e.getMessage(), JavaConnectorUtil.XRD_ERROR);
            // A transport failure is logged as an error and reported to the connector as -1.
            return -1;
        }
    }
}
