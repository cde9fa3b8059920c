package PrineVel.Messaging;

import Connector.AgentProxyConsumer;
import Connector.Controller;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.Exceptions.CwMalformedURLException;
import PrineVel.Exceptions.InitGatewayFailedException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.Http.CwHttpDriver;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.WebServices.CwHttpURL;
import PrineVel.WebServices.GatewayConstants;
import PrineVel.WebServices.HttpConstants;
import PrineVel.WebServices.IDLSocketListener;

/**
 * The controller's side of the HTTP and HTTPS transports, over the server's gateway in
 * Controller mode. The agent connects with an ADMIN request that gives its pass phrase and the
 * URL of its own gateway; its events then arrive as DELIVERY requests for the consumer, and the
 * controller's requests go to the agent's gateway.
 */
public class ServerPacketSyncDrvFormatter implements ClientProxy, RequestProxy, SyncDriverCallback
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private Controller controller;
    private AgentProxyConsumer consumer;
    private CwHttpDriver driver;

    public ServerPacketSyncDrvFormatter(Controller controller, AgentProxyConsumer consumer, int transport)
        throws TransportException
    {
        this.controller = controller;
        this.consumer = consumer;
        try
        {
            // The gateway is taken in Controller mode before the driver is made; if it cannot be
            // started, the constructor ends with a TransportException and no driver exists.
            IDLSocketListener.getGateway("Server", controller.getName(), GatewayConstants.GATEWAY_CONTROLLER_MODE);
        }
        catch (InitGatewayFailedException e)
        {
            throw new TransportException(e.getExceptionObject());
        }
        driver = new CwHttpDriver(controller.getName());
        // The driver calls this object back through receiverCallback for each request the agent
        // sends.
        driver.createSession(this);
    }

    /**
     * Nothing to do here, because the constructor has already created the driver's session.
     */
    public void createSession() throws TransportException
    {
    }

    public void stopSession() throws TransportException
    {
        driver.stopSession();
    }

    public void postBusObj(BusinessObject busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        // Both overloads post with isStream false and drop the answer written into the bucket.
        postBusObj(new StringBucket(busObj.toStringMessage().toString()), dataDeliveryMethod, false, id);
    }

    public void postBusObj(String busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        postBusObj(new StringBucket(busObj), dataDeliveryMethod, false, id);
    }

    /**
     * Sends the request to the agent's gateway; the bucket then holds the answer, and the status
     * of the verb is returned.
     */
    public int postBusObj(StringBucket strBuf, String dataDeliveryMethod, boolean isStream, String id)
        throws TransportException
    {
        // Fails at once, naming the controller, while the driver reports no connection.
        if (!driver.isConnected())
            throw new TransportException(CxContext.msgs.generateMsg(14304, 6, controller.getName()));
        BusObjMsgObject request = new BusObjMsgObject(strBuf.content, id);
        // A fresh descriptor for the reply; its status is what this method returns.
        request.setReturnObj(new ReturnStatusDescriptor());
        driver.send(request);
        // The caller's request text in the bucket is overwritten by the answer.
        strBuf.content = (String) request.getMsg();
        return request.getReturnObj().getStatus();
    }

    /**
     * An event of the agent.
     */
    public int receiverCallback(BusObjMsgObject msg) throws TransportException
    {
        // The body goes to the consumer as a string, and the consumer's result goes back to the
        // driver.
        return consumer.consumeBusObj((String) msg.getMsg());
    }

    /**
     * The agent's ADMIN request (its pass phrase and its gateway's URL), or its keep-alive.
     */
    public int receiverCallback(UntypedMsgObject msg) throws TransportException
    {
        if (HttpConstants.CW_ADMIN.equals(msg.getName()))
        {
            // The body is "<pass phrase><space><URL>", so fields[0] is the pass phrase and
            // fields[1] the agent gateway's URL.
            String[] fields = ((String) msg.getMsg()).split(HttpConstants.CW_SPACE);
            try
            {
                driver.setRemote(new CwHttpURL(fields[1], controller.getName()), fields[0]);
            }
            catch (CwMalformedURLException e)
            {
                throw new TransportException(e.getExceptionObject());
            }
            // The controller is told of the connection only after the remote has been set.
            controller.connectionEstablished();
        }
        // Any other untyped message, such as the keep-alive, is answered with 0 and changes
        // nothing.
        return 0;
    }
}
