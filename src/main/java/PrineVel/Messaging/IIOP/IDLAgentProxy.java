package PrineVel.Messaging.IIOP;

import Connector.AgentProxyConsumer;
import Connector.Controller;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.RequestProxy;

import PrideTia.IConnAgent;

import org.omg.CORBA.StringHolder;

/**
 * The controller's way to its agent over IIOP: the agent's IConnAgent, known once the agent has
 * connected through the controller's IDLController.
 */
public class IDLAgentProxy implements ClientProxy, RequestProxy
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    protected Controller controller;
    protected AgentProxyConsumer consumer;
    private IConnAgent agent;

    public IDLAgentProxy(Controller controller, AgentProxyConsumer consumer)
    {
        this.controller = controller;
        this.consumer = consumer;
    }

    public void setAgent(IConnAgent agent)
    {
        this.agent = agent;
        // The controller counts as connected only once its agent has called IconnectAgent.
        controller.connectionEstablished();
    }

    /**
     * Nothing to open: the agent connects to the controller.
     */
    public void createSession() throws TransportException
    {
    }

    public void stopSession() throws TransportException
    {
        // Later posts throw until the agent connects again through setAgent.
        agent = null;
    }

    public void postBusObj(BusinessObject busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        postBusObj(new StringBucket(busObj.toStringMessage().toString()), dataDeliveryMethod, false, id);
    }

    public void postBusObj(String busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        postBusObj(new StringBucket(busObj), dataDeliveryMethod, false, id);
    }

    /**
     * Sends the request to the agent and returns the status of its verb; the bucket then holds
     * the agent's answer. An agent that does not answer counts as dropped.
     */
    public int postBusObj(StringBucket strBuf, String dataDeliveryMethod, boolean isStream, String id)
        throws TransportException
    {
        // Read once, so that the null check and the call use the same reference even if the field
        // is cleared meanwhile.
        IConnAgent target = agent;
        if (target == null)
            throw new TransportException(CxContext.msgs.generateMsg(14304, 6, controller.getName()));
        StringHolder holder = new StringHolder(strBuf.content);
        try
        {
            int status = target.IpostBusObj(holder, id);
            strBuf.content = holder.value;
            return status;
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // Cleared so that later posts fail at once until the agent connects again.
            agent = null;
            controller.connectionDropped();
            throw new TransportException(CxContext.msgs.generateMsg(14304, 6, controller.getName()));
        }
    }
}
