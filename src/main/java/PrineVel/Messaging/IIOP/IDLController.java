package PrineVel.Messaging.IIOP;

import Connector.Controller;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Messaging.ServerTransportManager;

import PrideTia.IConnAgent;
import PrideTia.IConnAgentPOA;

import org.omg.CORBA.StringHolder;

/**
 * The controller as its agent reaches it over IIOP, served under the connector's name: the agent
 * connects to it and delivers its events to it.
 */
public class IDLController extends IConnAgentPOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private Controller controller;

    public IDLController(Controller controller) throws CorbaActiveObjException
    {
        this.controller = controller;
        try
        {
            // The connector's name, in the platform's default charset, is the object id; a second
            // activation of the same id in this POA fails.
            CxCorbaConfig.getNamedPOA().activate_object_with_id(controller.getName().getBytes(), this);
        }
        catch (Exception e)
        {
            throw new CorbaActiveObjException(CxContext.msgs.generateMsg(14303, 6, controller.getName(), e.toString()).getMsg());
        }
    }

    /**
     * An event of the agent, handed to the controller's consumer; its result is the
     * acknowledgement.
     */
    public int IpostBusObj(StringHolder busObj, String id)
    {
        // The holder's value is left as it is, so the agent gets its own content back.
        return controller.getAgentProxyConsumer().consumeBusObj(busObj.value);
    }

    public void IconnectAgent(IConnAgent agent)
    {
        Object proxy = ((ServerTransportManager) controller.getTransportManager()).getClientProxy();
        // Only an IIOP client proxy takes the agent; with any other proxy the call does nothing.
        if (proxy instanceof IDLAgentProxy)
            ((IDLAgentProxy) proxy).setAgent(agent);
    }
}
