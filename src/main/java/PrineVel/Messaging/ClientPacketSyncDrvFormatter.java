package PrineVel.Messaging;

import JalvoDor.Agent;
import JalvoDor.StringBucket;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.CwMalformedURLException;
import PrineVel.Exceptions.InitGatewayFailedException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.Http.CwHttpBOConnectionKeepAlive;
import PrineVel.Messaging.Http.CwHttpConfig;
import PrineVel.Messaging.Http.CwHttpDriver;
import PrineVel.WebServices.CwHttpURL;
import PrineVel.WebServices.GatewayConstants;
import PrineVel.WebServices.HttpConstants;
import PrineVel.WebServices.IDLSocketListener;

/**
 * The agent's side of the HTTP and HTTPS transports, over the agent's gateway in Agent mode. It
 * connects to the controller's gateway (HTTP/REMOTE_GATEWAY_URL) by giving it a new pass phrase
 * and its own gateway's URL, keeps that connection alive, hands the controller's CONSUME requests
 * to the agent's verbs and delivers the agent's events.
 */
public class ClientPacketSyncDrvFormatter implements PassPhraseProxy, SyncDriverCallback, DeliveryProxy
{
    /**
     * A notice string only; nothing in this class reads it.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private Agent agent;
    private IDLSocketListener gateway;
    private CwHttpDriver driver;

    public ClientPacketSyncDrvFormatter(Agent agent, int transport) throws TransportException
    {
        this.agent = agent;
        try
        {
            // The agent's own gateway comes first, because its URL is sent to the controller in
            // the pass phrase exchange.
            gateway = IDLSocketListener.getGateway("Connector", agent.getName(), GatewayConstants.GATEWAY_AGENT_MODE);
            String url = CxContext.config.getAttrValue(CwHttpConfig.SUBSYSTEM_NAME, CwHttpConfig.CONTROLLERGATEWAYURL);
            driver = new CwHttpDriver(agent.getName());
            // A fresh pass phrase for each construction; every later POST of the driver carries it
            // in its headers.
            driver.setRemote(new CwHttpURL(url, agent.getName()), GeneratePassPhrase.generatePassPhrase());
        }
        catch (InitGatewayFailedException | CxConfigException | CwMalformedURLException e)
        {
            // Any setup failure leaves as a TransportException carrying the cause's exception
            // object.
            throw new TransportException(e.getExceptionObject());
        }
        // The driver is put in the routing table before the exchange, so the controller's requests
        // that follow it can reach this callback.
        driver.createSession(this);
        exchangePassPhrase();
        // Reached only when the exchange did not throw.
        new CwHttpBOConnectionKeepAlive(driver).start();
    }

    public void exchangePassPhrase() throws TransportException
    {
        // The body is the pass phrase and the gateway's URL joined by CW_SPACE; with phrase P and
        // URL U it reads "P", CW_SPACE, "U".
        driver.exchangePassPhrase(new UntypedMsgObject(driver.getPassPhrase() + HttpConstants.CW_SPACE + gateway.getUrl(),
                                                       "PassPhrase", HttpConstants.CW_ADMIN));
        agent.connectionEstablished();
    }

    /**
     * A request of the controller: the verb's answer, or its error when it fails, replaces it.
     */
    public int receiverCallback(BusObjMsgObject msg) throws TransportException
    {
        StringBucket bucket = new StringBucket((String) msg.getMsg());
        int status = agent.answerRequest(bucket, msg.getMagicId());
        // Whatever the verb left in the bucket goes back as the reply.
        msg.setMsg(bucket.content);
        return status;
    }

    public int receiverCallback(UntypedMsgObject msg) throws TransportException
    {
        // Untyped requests are accepted and ignored with status 0.
        return 0;
    }

    public int deliverBusObj(String busObj) throws TransportException
    {
        BusObjMsgObject event = new BusObjMsgObject(busObj, "SubscriptionDelivery");
        driver.send(event);
        // The status is the one send read from the first line of the controller's answer.
        return event.getReturnObj().getStatus();
    }

    public void createSession() throws TransportException
    {
    }

    public void stopSession() throws TransportException
    {
        driver.stopSession();
    }
}
