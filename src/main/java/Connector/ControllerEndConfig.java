package Connector;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Tracing.TraceLevelChecker;

import Server.RepositoryServices.RepositoryEntity;

/**
 * The definition of a connector as its controller reads it from the repository: its name, its
 * delivery transport, whether its agent is a master, and its queues. Its tracing is that of the
 * config section of its name.
 */
public class ControllerEndConfig implements TraceLevelChecker
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String connectorName;
    private int deliveryTransport;
    private boolean agentMaster;
    private String listenQueue;
    private String sendQueue;

    /**
     * Leaves the name and queues null, the transport 0 and agentMaster false.
     */
    public ControllerEndConfig()
    {
    }

    public ControllerEndConfig(String connectorName, int deliveryTransport, boolean agentMaster, String listenQueue,
                               String sendQueue)
    {
        this.connectorName = connectorName;
        this.deliveryTransport = deliveryTransport;
        this.agentMaster = agentMaster;
        this.listenQueue = listenQueue;
        this.sendQueue = sendQueue;
    }

    /**
     * The connectors defined in the repository (table CxReposConnectors), in the order of their
     * names.
     */
    public static CxVector retrieveAll() throws InterchangeExceptions
    {
        // The columns are read by position, in the order of the constructor's parameters, so the
        // SELECT list and the constructor must change together.
        CxVector rows = RepositoryEntity.retrieve("RetrieveAllCxReposConnectors", "SELECT name, deliveryTransport, "
                                                  + "agentMaster, listenQueue, sendQueue FROM CxReposConnectors ORDER BY name");
        // Sized to the row count, one config per row. No rows gives an empty vector.
        CxVector configs = new CxVector(rows.size());
        for (int i = 0; i < rows.size(); i++)
        {
            CxVector row = (CxVector) rows.elementAt(i);
            // The transport is stored as its code, not the repository string. agentMaster is true
            // only when the column equals "1"; any other value or null gives false.
            configs.addElement(new ControllerEndConfig((String) row.elementAt(0),
                                                       ConnectorConstants.getTransportCode((String) row.elementAt(1)),
                                                       "1".equals(row.elementAt(2)), (String) row.elementAt(3),
                                                       (String) row.elementAt(4)));
        }
        return configs;
    }

    public String getConnectorName()
    {
        return connectorName;
    }

    public int getDeliveryTransport()
    {
        return deliveryTransport;
    }

    public boolean isAgentMaster()
    {
        return agentMaster;
    }

    /**
     * The queue the agent takes requests from.
     */
    public String getListenQueue()
    {
        return listenQueue;
    }

    /**
     * The queue the agent sends replies and events to.
     */
    public String getSendQueue()
    {
        return sendQueue;
    }

    public boolean isTraceEnabled()
    {
        // Tracing follows the trace object under the connector's name, so this needs a name.
        return CxContext.trace.getMyTraceObject(connectorName).isEnabled();
    }
}
