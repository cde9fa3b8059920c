package Connector;

import PrineVel.CxContext;

/**
 * Takes the events a connector's agent delivers to its controller. There are no collaborations
 * to hand them to: each event is logged and acknowledged.
 */
public class AgentProxyConsumer
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private Controller controller;

    public AgentProxyConsumer(Controller controller)
    {
        this.controller = controller;
    }

    /**
     * Returns 0, the acknowledgement of the event.
     */
    public int consumeBusObj(String busObj)
    {
        controller.logMsg(CxContext.msgs.generateMsg(14306, 5, controller.getName(), busObj.replace('\u0003', ' ')));
        return 0;
    }
}
