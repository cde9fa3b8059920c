/*
 * The agent's end of an IIOP connector: createSession serves this object and passes its reference
 * to the controller's IconnectAgent, after which the controller calls IpostBusObj here and each
 * request is answered in place by the agent's verbs. Events and posted objects going the other way
 * all end in the four-argument postBusObj, which calls the controller's IpostBusObj with a
 * StringHolder and copies its reply back into the caller's bucket. A CORBA system failure on that
 * path tells the agent its connection dropped.
 */
package PrineVel.Messaging.IIOP;

import JalvoDor.Agent;
import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.DeliveryProxy;
import PrineVel.Messaging.RequestProxy;

import PrideTia.IConnAgent;
import PrideTia.IConnAgentHelper;
import PrideTia.IConnAgentPOA;

import Server.OrbObjActivator;

import org.omg.CORBA.StringHolder;

/**
 * The agent's side of IIOP: served as the agent's IConnAgent, it hands the server's requests to
 * the agent's verbs, and it posts the agent's events to the controller's IConnAgent.
 */
public class GatewayIDLAgentProxy extends IConnAgentPOA implements ClientProxy, RequestProxy, DeliveryProxy
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private Agent agent;
    private IConnAgent server;

    public GatewayIDLAgentProxy(Agent agent, IConnAgent server)
    {
        this.agent = agent;
        this.server = server;
    }

    /**
     * Serves this proxy and connects it to the controller.
     */
    public void createSession() throws TransportException
    {
        try
        {
            // The reference OrbObjActivator.registerObject returns for this servant is narrowed to
            // IConnAgent so that the controller can call back through it.
            server.IconnectAgent(IConnAgentHelper.narrow(OrbObjActivator.registerObject(this)));
        }
        catch (InterchangeExceptions e)
        {
            // A failure the interchange reports keeps its own exception object.
            throw new TransportException(e.getExceptionObject());
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // Any ORB-level failure becomes message 14304, which names the agent.
            throw new TransportException(CxContext.msgs.generateMsg(14304, 6, agent.getName()));
        }
        // Reached only when IconnectAgent returned without an exception.
        agent.connectionEstablished();
    }

    public void stopSession() throws TransportException
    {
    }

    /**
     * A request of the server: the verb's answer, or its error when it fails, replaces it.
     */
    public int IpostBusObj(StringHolder busObj, String id)
    {
        // The bucket lets answerRequest swap the request for its answer or error text.
        StringBucket bucket = new StringBucket(busObj.value);
        int status = agent.answerRequest(bucket, id);
        // The holder is a CORBA in/out argument, so setting its value carries the answer back to
        // the calling controller.
        busObj.value = bucket.content;
        return status;
    }

    /**
     * An agent takes no agents.
     */
    public void IconnectAgent(IConnAgent other)
    {
    }

    public int deliverBusObj(String busObj) throws TransportException
    {
        // Events carry the id "SubscriptionDelivery"; the returned status is the acknowledgement
        // the controller's side gives back.
        return postBusObj(new StringBucket(busObj), null, false, "SubscriptionDelivery");
    }

    public void postBusObj(BusinessObject busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        // The business object goes as its string message.
        postBusObj(new StringBucket(busObj.toStringMessage().toString()), dataDeliveryMethod, false, id);
    }

    public void postBusObj(String busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        postBusObj(new StringBucket(busObj), dataDeliveryMethod, false, id);
    }

    public int postBusObj(StringBucket strBuf, String dataDeliveryMethod, boolean isStream, String id)
        throws TransportException
    {
        StringHolder holder = new StringHolder(strBuf.content);
        try
        {
            int status = server.IpostBusObj(holder, id);
            // The reply replaces the bucket's content so the caller sees what the controller
            // answered.
            strBuf.content = holder.value;
            return status;
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // Marks the connection lost before the failure is thrown, with the same message 14304
            // as createSession.
            agent.connectionDropped();
            throw new TransportException(CxContext.msgs.generateMsg(14304, 6, agent.getName()));
        }
    }
}
