package PrineVel.Messaging.IIOP;

import Connector.AgentProxyConsumer;
import Connector.Controller;

/**
 * The controller's way to a master agent over IIOP; the master reaches its slaves itself, so its
 * requests go the same way as those of any agent.
 */
public class IDLSlaveAgentProxy extends IDLAgentProxy
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public IDLSlaveAgentProxy(Controller controller, AgentProxyConsumer consumer)
    {
        // Adds nothing; requests take IDLAgentProxy's path unchanged.
        super(controller, consumer);
    }
}
