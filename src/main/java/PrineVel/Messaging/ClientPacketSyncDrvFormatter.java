package PrineVel.Messaging;

import JalvoDor.Agent;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;

/**
 * The agent's side of the packet transports (HTTP, HTTPS, JMS). They are not in this build yet,
 * so an agent on one of them does not start.
 */
public class ClientPacketSyncDrvFormatter
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public ClientPacketSyncDrvFormatter(Agent agent, int transport) throws TransportException
    {
        throw new TransportException(CxContext.msgs.generateMsg(17002, 6, ConnectorConstants.getTransportString(transport),
                                                                agent.getName()));
    }
}
