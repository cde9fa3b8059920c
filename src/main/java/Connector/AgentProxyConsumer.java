package Connector;

import PrineVel.CxContext;
import PrineVel.EventSequencing.SequencedElement;
import PrineVel.EventSequencing.SequencedItem;
import PrineVel.Exceptions.EventSequencingException;
import PrineVel.StringMessage;

/**
 * Takes the events a connector's agent delivers to its controller. Each event passes the server's
 * instance queue, so that the events of one business-object instance are handled in their order.
 * There are no collaborations to hand them to: each event is logged and acknowledged.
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
     * Returns 0, the acknowledgement of the event, or -1 when its turn in the queue never came.
     */
    public int consumeBusObj(String busObj)
    {
        SequencedItem item;
        try
        {
            item = CxContext.instanceQueue.enter(new InstanceEvent(busObj));
        }
        catch (EventSequencingException e)
        {
            controller.logMsg(e.getExceptionObject());
            return -1;
        }
        try
        {
            controller.logMsg(CxContext.msgs.generateMsg(14306, 5, controller.getName(), busObj.replace('\u0003', ' ')));
        }
        finally
        {
            CxContext.instanceQueue.leave(item);
        }
        return 0;
    }

    /**
     * An event as an element of the instance queue: its instance is its business object's name
     * and the value of its first attribute.
     */
    private static class InstanceEvent implements SequencedElement
    {
        private String instance;

        InstanceEvent(String busObj)
        {
            StringMessage tokens = new StringMessage(busObj, true);
            tokens.nextToken();
            instance = tokens.nextToken();
            for (int i = 0; i < 3; i++)
                tokens.nextToken();
            instance = instance + "." + tokens.nextToken();
        }

        public Object getLockObject()
        {
            return instance;
        }

        public boolean IQEquals(SequencedElement other)
        {
            return instance.equals(other.getLockObject());
        }
    }
}
