package JalvoDor;

import PrineVel.BusObjSpec;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnStatus;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.Connectors.ConnectorManager;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.DeliveryProxy;
import PrineVel.Messaging.IIOP.GatewayIDLAgentProxy;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.WebServices.GatewayControllerConfig;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import PrideTia.IConnAgentHelper;

/**
 * The agent of one connector: it knows the business-object specs and subscriptions of the
 * connector's config, makes the connector's own class, hands each request to its verb and
 * delivers the connector's events through the delivery transport.
 */
public class Agent implements ConnectorManager
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String name;
    private AppEndConfig config;
    private JavaConnector connector;
    private DeliveryProxy deliveryProxy;
    private ServerTransportManager transportManager;
    private GatewayControllerConfig gatewayConfig;
    /**
     * Becomes ACTIVE only at the end of init, once a transport has started. The connection
     * callbacks, deactivate and terminate switch it afterwards.
     */
    private int connState = ConnStatus.INACTIVE;

    public Agent(String name, AppEndConfig config)
    {
        this.name = name;
        this.config = config;
    }

    /**
     * Makes the specs, the connector's class, the Java interface and the subscriptions, then
     * starts the delivery transport and activates it.
     */
    public void init() throws InterchangeExceptions
    {
        String[] boNames = config.getSupportedBusObjNames();
        // Each spec is built from three props of the object; any prop that is not set comes in as
        // null.
        for (int i = 0; i < boNames.length; i++)
            BusObjSpec.addSpec(BusObjSpec.fromLists(boNames[i], config.getConfigProp(boNames[i] + ".Version"),
                                                    config.getConfigProp(boNames[i] + ".Attributes"),
                                                    config.getConfigProp(boNames[i] + ".Defaults")));

        String className = config.getConfigProp("ConnectorClass");
        try
        {
            // Any failure here becomes one InterchangeExceptions naming the class: a missing or
            // null name, no no-argument constructor, or a class that is not a JavaConnector.
            connector = (JavaConnector) Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new InterchangeExceptions(CxContext.msgs.generateMsg(17001, 7, className, e.toString()));
        }

        String messageFile = config.getConfigProp("MessageFile");
        // The constructor registers itself as the single BusObjJavaInterface, so the object is not
        // kept. It must run before SubscriptionHandler, which is given getBOJavaIF().
        new BusObjJavaInterface(this, (messageFile == null) ? CxContext.msgs : new CxMsgFormat(messageFile));
        SubscriptionHandler subscriptions = new SubscriptionHandler(BusObjJavaInterface.getBOJavaIF());
        for (int i = 0; i < boNames.length; i++)
        {
            String[] verbs = config.getListProp(boNames[i] + ".Subscriptions");
            for (int j = 0; j < verbs.length; j++)
                subscriptions.subscribeTo(boNames[i], verbs[j], 2);
        }

        String transport = config.getConfigProp("DeliveryTransport");
        // When DeliveryTransport is unset, MQ is used.
        if (transport == null)
            transport = ConnectorConstants.MQ_STRING;
        switch (ConnectorConstants.getTransportCode(transport))
        {
        case ConnectorConstants.MQSeries:
            EventMsgInterface queues = new EventMsgInterface(this);
            queues.createSession();
            queues.activate();
            deliveryProxy = queues;
            break;
        case ConnectorConstants.IIOP:
            // The ORB is set up before bind, which looks up the controller by the agent's name.
            CxCorbaConfig.setOrb(null, new String[0]);
            GatewayIDLAgentProxy controller = new GatewayIDLAgentProxy(this, IConnAgentHelper.narrow(
                ((com.inprise.vbroker.CORBA.ORB) CxCorbaConfig.getOrb()).bind(name)));
            controller.createSession();
            deliveryProxy = controller;
            break;
        case ConnectorConstants.HTTP:
        case ConnectorConstants.HTTPS:
            gatewayConfig = new GatewayControllerConfig();
            // From here on, getConfig returns the gateway config instead of the connector's.
            transportManager = new ServerTransportManager(true, this, ConnectorConstants.getTransportCode(transport), null);
            transportManager.startAcceptConnections();
            // For HTTP and HTTPS, the proxy is the transport context found under the agent's name.
            deliveryProxy = (DeliveryProxy) CxContext.getTransportContext(name);
            break;
        default:
            // An unknown transport ends init here, and connState stays INACTIVE.
            throw new TransportException(CxContext.msgs.generateMsg(17002, 7, transport, name));
        }
        connState = ConnStatus.ACTIVE;
        logMsg(CxContext.msgs.generateMsg(17003, 5, name, transport).getMsg(), 5);
    }

    /**
     * Hands the request object to the connector's verb. When the verb answers (1 or -5), the
     * bucket holds the answered object; an object of no known spec fails with -1.
     */
    public int DoVerbFor(StringBucket bo, String cookie, boolean isReplay, String originID, ReturnStatusDescriptor rsd)
    {
        BusinessObject busObj;
        try
        {
            // A body that does not parse fails with -1, with the parse error in rsd, before the
            // connector is called.
            busObj = new BusinessObject(new StringMessage(bo.content, true));
        }
        catch (InterchangeExceptions e)
        {
            rsd.setErrorString(e.getMessage());
            return -1;
        }
        int status = connector.doVerbFor(busObj, rsd);
        // Only on 1 and -5 is the object written back. Any other status leaves the request text in
        // the bucket.
        if (status == 1 || status == -5)
            bo.content = busObj.toStringMessage().toString();
        return status;
    }

    /**
     * A request that came over a transport without return statuses: the bucket then holds the
     * answered object, or the error of a verb that failed with one. Returns the verb's status.
     */
    public int answerRequest(StringBucket bo, String cookie)
    {
        ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
        // This path carries no replay flag and no origin.
        int status = DoVerbFor(bo, cookie, false, null, rsd);
        // The error text replaces the bucket only when a failed verb set one. Otherwise the
        // request text stays.
        if (status != 1 && status != -5 && rsd.getErrorString() != null)
            bo.content = rsd.getErrorString();
        return status;
    }

    public DeliveryProxy getDeliveryProxy()
    {
        return deliveryProxy;
    }

    public String getName()
    {
        return name;
    }

    public CxVersion getVersion()
    {
        return CxVersion.LATESTVERSION;
    }

    public void trace(String traceMsg)
    {
        CxContext.trace.write(AppEndConfig.traceLevel, name, traceMsg);
    }

    public Object getTransportManager()
    {
        return transportManager;
    }

    /**
     * The gateway's config for an agent on HTTP or HTTPS, else the connector's config.
     */
    public Object getConfig()
    {
        return (gatewayConfig != null) ? gatewayConfig : config;
    }

    public void connectionEstablished()
    {
        connState = ConnStatus.ACTIVE;
    }

    public void connectionDropped()
    {
        connState = ConnStatus.INACTIVE;
    }

    public void logMsg(String msg, int severity)
    {
        CxContext.log.logMsg(0, name, severity, msg);
    }

    public int getConnState()
    {
        return connState;
    }

    /**
     * Stops taking requests: the messages of the queues stay where they are.
     */
    public void deactivate()
    {
        // Only the MQ interface has queues to stop; IIOP and HTTP agents just change state.
        if (deliveryProxy instanceof EventMsgInterface)
            ((EventMsgInterface) deliveryProxy).deactivate();
        connState = ConnStatus.INACTIVE;
    }

    public void terminate()
    {
        // This only marks the agent inactive; the transport is left running.
        connState = ConnStatus.INACTIVE;
    }
}
