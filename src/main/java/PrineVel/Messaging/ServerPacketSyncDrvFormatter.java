package PrineVel.Messaging;

import Connector.AgentProxyConsumer;
import Connector.Controller;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;

/**
 * The controller's side of the packet transports (HTTP, HTTPS, JMS). They are not in this build
 * yet, so a connector on one of them does not start.
 */
public class ServerPacketSyncDrvFormatter implements ClientProxy, RequestProxy
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public ServerPacketSyncDrvFormatter(Controller controller, AgentProxyConsumer consumer, int transport)
        throws TransportException
    {
        throw new TransportException(CxContext.msgs.generateMsg(17002, 6, ConnectorConstants.getTransportString(transport),
                                                                controller.getName()));
    }

    public void createSession() throws TransportException
    {
    }

    public void stopSession() throws TransportException
    {
    }

    public void postBusObj(BusinessObject busObj, String dataDeliveryMethod, String id) throws TransportException
    {
    }

    public void postBusObj(String busObj, String dataDeliveryMethod, String id) throws TransportException
    {
    }

    public int postBusObj(StringBucket strBuf, String dataDeliveryMethod, boolean isStream, String id)
        throws TransportException
    {
        return -1;
    }
}
