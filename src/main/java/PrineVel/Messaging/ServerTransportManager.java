/*
 * Builds and holds the transport objects for either a connector controller or a web gateway agent.
 * The controller constructor picks a client/request proxy by delivery transport code. The gateway
 * constructor builds an IIOP gateway proxy and opens its session at once. startAcceptConnections
 * must run before the exported-object getters: it builds the IDL controller and recovery proxy, or
 * for a gateway registers a client formatter in CxContext. Until then those getters return null.
 * trace and logMsg pass to the owner, cast by the isWebGateway mode.
 */
package PrineVel.Messaging;

import JalvoDor.Agent;

import Connector.AgentProxyConsumer;
import Connector.Controller;
import Connector.MsgDrvInterface;
import Connector.NonOptimizedWIPRecovery;
import Connector.RecoveryProxy;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.Connectors.ConnectorManager;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.IIOP.GatewayIDLAgentProxy;
import PrineVel.Messaging.IIOP.IDLAgentProxy;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.Messaging.IIOP.IDLSlaveAgentProxy;
import PrineVel.Tracing.TraceLevelChecker;
import PrineVel.WebServices.GatewayControllerConfig;

import PrideTia.IConnAgent;

public class ServerTransportManager
{
    public static final String copyrights =
        "Licensed Material - Property of Acme Acme" +
        "(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
        "(C) Copyright Acme Corp. 1997-2002 - All Rights " +
        "Reserved. US Government Users Restricted Rights - " +
        "Use, duplication ordisclosure restricted " +
        "by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Holds a ConnectorConstants transport code, or -1 when built by the gateway constructor.
     */
    private int deliveryTransport;
    private ClientProxy clientProxy = null;
    private RequestProxy requestProxy = null;
    private RecoveryProxy recoveryProxy = null;
    private ConnectorManager owner;
    private AgentProxyConsumer agentProxyConsumer;
    private IDLController idlController;
    private MsgDrvInterface msgDrvInterface;
    private TraceLevelChecker config;
    private boolean isWebGateway = false;
    boolean isAgentMaster = false;

    public ServerTransportManager(Controller owner, AgentProxyConsumer agentProxyConsumer,
                                  int deliveryTransport, boolean isAgentMaster)
        throws TransportException
    {
        // Master/slave mode is rejected for any non-IIOP transport before any field is set.
        if (isAgentMaster && deliveryTransport != ConnectorConstants.IIOP)
        {
            throw new TransportException(CxContext.msgs
                .generateMsg(
                    "Agent master/slave communication only supports "
                        + "IIOP transport", 6));
        }

        this.owner = owner;
        // This cast runs outside the try below, so a wrong config type escapes as
        // ClassCastException rather than TransportException.
        this.config = (TraceLevelChecker) this.owner.getConfig();
        this.agentProxyConsumer = agentProxyConsumer;
        this.deliveryTransport = deliveryTransport;
        this.isAgentMaster = isAgentMaster;

        if (config.isTraceEnabled())
        {
            trace("Creating ServerTransportManager for connector "
                + this.owner.getName() + " with delivery transport = "
                + ConnectorConstants.getTransportString(deliveryTransport));
        }

        try
        {
            switch (deliveryTransport)
            {
                case ConnectorConstants.HTTP :
                case ConnectorConstants.HTTPS :
                case ConnectorConstants.JMS :

                    // HTTP, HTTPS and JMS share one formatter object that serves as both the
                    // client and the request proxy.
                    clientProxy = new ServerPacketSyncDrvFormatter((Controller) this.owner,
                                                                   agentProxyConsumer,
                                                                   deliveryTransport);

                    requestProxy = (RequestProxy) clientProxy;

                    break;
                default :

                    // Every other code, IIOP included, gets an IDL proxy, and master mode gets the
                    // slave variant.
                    if (isAgentMaster == true)
                    {
                        clientProxy =
                            new IDLSlaveAgentProxy((Controller) this.owner,
                                                   agentProxyConsumer);
                    }
                    else
                    {
                        clientProxy =
                            new IDLAgentProxy((Controller) this.owner,
                                              agentProxyConsumer);
                    }

                    // not null for IIOP transport
                    requestProxy = (RequestProxy) clientProxy;

                    break;
            } // end switch

        }
        catch (Throwable t)
        {
            // Any failure while building a proxy becomes a TransportException with message 14315
            // and the cause text without its stack trace.
            String msg =
                CxLogging.getExceptionStringWithoutStackTrace(t);
            throw new TransportException(CxContext.msgs
                .generateMsg(14315, 6, msg));
        }

    }

    public ServerTransportManager(boolean isWebGateway, Agent owner,
                                  int transportType, Object idlServerProxy)
        throws TransportException
    {
        this.isWebGateway = isWebGateway;
        this.owner = owner;

        // Owner and mode are stored before this check, and a non-gateway call fails with a
        // TransportException built from null.
        if ( !isWebGateway)
            throw new TransportException(null);

        config = (GatewayControllerConfig) this.owner.getConfig();

        if (config.isTraceEnabled())
            trace("Creating ServerTransportManager for connector "
                + this.owner.getName());

        // The -1 marks gateway mode. getTypeForDeliveryTransport returns it, and the gateway
        // formatter is created with it.
        this.deliveryTransport = -1;
        this.recoveryProxy = null;
        this.agentProxyConsumer = null;
        this.idlController = null;
        this.msgDrvInterface = null;

        // Only IIOP is handled, so any other transportType leaves both proxies null.
        switch (transportType)
        {
            case ConnectorConstants.IIOP :

                GatewayIDLAgentProxy gatewayIDLAgentProxy =
                    new GatewayIDLAgentProxy((Agent) this.owner,
                                             (IConnAgent) idlServerProxy);

                clientProxy = gatewayIDLAgentProxy;
                requestProxy = gatewayIDLAgentProxy;

                // The gateway session is opened as part of construction, not in
                // startAcceptConnections.
                gatewayIDLAgentProxy.createSession();

                break;
        }
    }

    public ClientProxy getClientProxy()
    {
        return clientProxy;
    }

    public RequestProxy getRequestProxy()
    {
        return requestProxy;
    }

    public int getTypeForDeliveryTransport()
    {
        return deliveryTransport;
    }

    /**
     * This does nothing; stopping has no effect on the objects built here.
     */
    public void stopAcceptConnections() throws TransportException
    {

    }

    public RecoveryProxy getRecoveryProxy()
    {
        return recoveryProxy;
    }

    public void startAcceptConnections() throws TransportException
    {
        if (config.isTraceEnabled())
            trace("Processing startAcceptConnection");

        // In gateway mode only the client formatter is created and registered under the owner's
        // name. idlController and recoveryProxy stay null.
        if (isWebGateway == true)
        {
            // create a client
            ClientPacketSyncDrvFormatter synchCpktClient =
                new ClientPacketSyncDrvFormatter((Agent) owner,
                                                 deliveryTransport);
            CxContext.updateTransportContext(owner.getName(),
                                             synchCpktClient);
            return;

        }

        try
        {

            // Codes 1 to 4 get a separate WIP recovery object with no driver interface. The rest
            // use the driver interface as their recovery proxy too.
            switch (deliveryTransport)
            {
                case ConnectorConstants.IIOP :
                case ConnectorConstants.HTTP :
                case ConnectorConstants.HTTPS :
                case ConnectorConstants.JMS :

                    // For these four codes msgDrvInterface stays null, so
                    // getDeliveryExportedObject falls back to idlController.
                    idlController =
                        new IDLController((Controller) owner);
                    msgDrvInterface = null;
                    recoveryProxy =
                        new NonOptimizedWIPRecovery((Controller) owner);
                    break;

                default :

                    idlController =
                        new IDLController((Controller) owner);
                    msgDrvInterface =
                        new MsgDrvInterface((Controller) owner,
                                            agentProxyConsumer);
                    // For any other code the same MsgDrvInterface is both the delivery export and
                    // the recovery proxy.
                    recoveryProxy = msgDrvInterface;
                    break;
            }
        }
        catch (InterchangeExceptions e)
        {
            // Only InterchangeExceptions are converted; other exceptions propagate unchanged.
            throw new TransportException(e.getExceptionObject());
        }
    }

    public Object getDeliveryExportedObject()
    {
        Object exportedObject = null;

        if (config.isTraceEnabled())
            trace("Processing getDeliveryExportedObject");

        // For example, HTTP or IIOP returns idlController, and an unlisted code returns
        // msgDrvInterface. Both are null if startAcceptConnections has not run.
        switch (deliveryTransport)
        {
            case ConnectorConstants.HTTP :
            case ConnectorConstants.HTTPS :
            case ConnectorConstants.JMS :
                exportedObject = idlController;
                break;

            case ConnectorConstants.IIOP :
                exportedObject = idlController;
                break;

            default :
                exportedObject = msgDrvInterface;
                break;
        }

        return exportedObject;
    }

    public Object getAdminExportedObject()
    {
        if (config.isTraceEnabled())
            trace("Processing getAdminExportedObject");

        // The admin export is idlController whatever the transport, so it is null in gateway mode.
        return idlController;
    }

    private void trace(String s)
    {
        if ( !isWebGateway)
            ((Controller) owner).trace(s);
        else
            ((Agent) owner).trace(s);
    }

    private void logMsg(CxExceptionObject eo)
    {
        // The Agent form takes the formatted text and message type instead of the exception
        // object.
        if ( !isWebGateway)
            ((Controller) owner).logMsg(eo);
        else
            ((Agent) owner).logMsg(eo.getFormattedMsg(), eo
                .getMsgType());
    }

    public boolean verifyAgentAndControllerDeliveryTransports(
        int agentTransport)
    {
        // This is plain equality, so a gateway instance (-1) matches only an agentTransport of -1.
        if (agentTransport == this.deliveryTransport)
            return true;

        return false;
    }
}
