/*
 * Wires a connector's server side together. The constructor makes the consumer. start() must run
 * before getRequestProxy or getTransportManager, because it builds the transport manager and hands
 * it that same consumer, which events arrive through. The transport calls connectionEstablished
 * and connectionDropped to report the agent's link. The connector's state (connStatus) and the
 * agent's link state (appStatus) are held here, and each change is logged through the shared
 * CxContext log.
 */
package Connector;

import PrineVel.Connectors.AppStatus;
import PrineVel.Connectors.ConnStatus;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.Connectors.ConnectorManager;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.ServerTransportManager;

import Server.InterchangeObject;

/**
 * The server side of one connector: it builds the connector's transports, takes the events its
 * agent delivers and sends it requests. Requests of an MQ connector go over its queues, those of
 * the others through the transport's request proxy.
 */
public class Controller implements ConnectorManager, InterchangeObject
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private ControllerEndConfig config;
    private AgentProxyConsumer consumer;
    private ServerTransportManager transportManager;
    /**
     * Set to ACTIVE only in start(), once the transports are running and recovery has returned.
     */
    private ConnStatus connStatus = new ConnStatus();
    /**
     * Changed only by the two connection callbacks, so it shows whether the agent is linked, not
     * whether the connector is active.
     */
    private AppStatus appStatus = new AppStatus();

    public Controller(ControllerEndConfig config)
    {
        this.config = config;
        // Made once, so the instance given to the transport manager in start() is the one
        // getAgentProxyConsumer returns.
        consumer = new AgentProxyConsumer(this);
    }

    /**
     * Builds the transports, accepts the agent's connections and recovers the events left in
     * progress; the connector is then active.
     */
    public void start() throws InterchangeExceptions
    {
        transportManager = new ServerTransportManager(this, consumer, config.getDeliveryTransport(), config.isAgentMaster());
        transportManager.startAcceptConnections();
        // If accepting or recovery throws, the status stays unset and the exception goes to the
        // caller of start().
        transportManager.getRecoveryProxy().recoverEvents();
        connStatus.setStatus(ConnStatus.ACTIVE);
        logMsg(CxContext.msgs.generateMsg(14301, 5, getName(),
                                          ConnectorConstants.getTransportString(config.getDeliveryTransport()),
                                          connStatus.getStatusString()));
    }

    public RequestProxy getRequestProxy()
    {
        // For MQSeries, the delivery transport's exported object serves as the proxy itself, so
        // requests go over the connector's queues.
        if (config.getDeliveryTransport() == ConnectorConstants.MQSeries)
            return (RequestProxy) transportManager.getDeliveryExportedObject();
        return transportManager.getRequestProxy();
    }

    public AgentProxyConsumer getAgentProxyConsumer()
    {
        return consumer;
    }

    public String getName()
    {
        return config.getConnectorName();
    }

    public CxVersion getVersion()
    {
        return CxVersion.LATESTVERSION;
    }

    public void trace(String traceMsg)
    {
        CxContext.trace.write(getName(), "   ", traceMsg);
    }

    public Object getTransportManager()
    {
        return transportManager;
    }

    public Object getConfig()
    {
        return config;
    }

    public void connectionEstablished()
    {
        appStatus.setStatus(AppStatus.CONNECTED);
        // Both callbacks log message 14302 with the state string of the new status.
        logMsg(CxContext.msgs.generateMsg(14302, 5, getName(), ConnectorConstants.getStateString(appStatus.getStatus())));
    }

    public void connectionDropped()
    {
        appStatus.setStatus(AppStatus.DISCONNECTED);
        logMsg(CxContext.msgs.generateMsg(14302, 5, getName(), ConnectorConstants.getStateString(appStatus.getStatus())));
    }

    public void logMsg(CxExceptionObject msg)
    {
        CxContext.log.logMsg(msg);
    }
}
