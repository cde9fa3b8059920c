/*
 * The constructor opens a messaging session that publishes on the listen queue and subscribes this
 * object to the send queue. Each incoming message reaches one of the receiverCallback methods.
 * Messages tagged SUBSCRIPTION_DELIVERY go to the consumer as events. Any other message is taken
 * as an answer and matched by id to a waiting postBusObj. The answers map is shared between
 * sending threads and the callback thread, and its own monitor guards it.
 */
package Connector;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

/**
 * The controller's side of an MQ connector: it takes what the agent sends on the connector's send
 * queue, events for the consumer and answers to requests, and puts requests on the agent's listen
 * queue, each under its own id.
 */
public class MsgDrvInterface implements RecoveryProxy, RequestProxy, ReceiverCallback
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String SUBSCRIPTION_DELIVERY = "SubscriptionDelivery";
    /**
     * Seconds; converted to milliseconds when the deadline is computed.
     */
    private static final int ANSWER_TIMEOUT = 60;

    private Controller controller;
    private AgentProxyConsumer consumer;
    private DataCommSession session;
    /**
     * Holds one entry per request still waiting for an answer: null until the answer arrives, then
     * the answer message.
     */
    private CxHashMap answers = new CxHashMap();

    public MsgDrvInterface(Controller controller, AgentProxyConsumer consumer) throws TransportException
    {
        this.controller = controller;
        this.consumer = consumer;
        createSession();
    }

    public void createSession() throws TransportException
    {
        ControllerEndConfig config = (ControllerEndConfig) controller.getConfig();
        try
        {
            session = new MsgDriver().createSession(controller.getName());
            session.publish(config.getListenQueue());
            session.subscribe(config.getSendQueue(), this);
        }
        catch (MsgDrvException e)
        {
            // The cause's exception object is kept, so callers handle one exception type for every
            // transport failure.
            throw new TransportException(e.getExceptionObject());
        }
    }

    public void stopSession() throws TransportException
    {
        session.stopMessaging();
    }

    public void recoverEvents() throws InterchangeExceptions
    {
        session.recoverEvents();
    }

    public void receiverCallback(BusObjMsgObject busObj)
    {
        // An answer carries the id of its request as its magic id, which is how answer() finds its
        // waiter.
        if (SUBSCRIPTION_DELIVERY.equals(busObj.getMagicId()))
            consumer.consumeBusObj((String) busObj.getMsg());
        else
            answer(busObj);
    }

    /**
     * An ACK: the answer to a request whose verb did not send the object back.
     */
    public void receiverCallback(UntypedMsgObject untypedObj)
    {
        answer(untypedObj);
    }

    private void answer(MsgObject msg)
    {
        synchronized (answers)
        {
            // Only registered ids are filled. An answer whose request has timed out or failed was
            // already removed, so it is dropped and does not pile up in the map.
            if (answers.containsKey(msg.getMagicId()))
            {
                answers.put(msg.getMagicId(), msg);
                // notifyAll wakes every waiting sender; each one rechecks its own id in the loop.
                answers.notifyAll();
            }
        }
    }

    public void postBusObj(BusinessObject busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        // Both overloads serialise to a string and use the bucket form without streaming; the verb
        // status it returns is discarded here.
        postBusObj(new StringBucket(busObj.toStringMessage().toString()), dataDeliveryMethod, false, id);
    }

    public void postBusObj(String busObj, String dataDeliveryMethod, String id) throws TransportException
    {
        postBusObj(new StringBucket(busObj), dataDeliveryMethod, false, id);
    }

    /**
     * Puts the request on the listen queue and waits for its answer: an object sent back replaces
     * the bucket's content, and the status of the verb is returned, from the object's return
     * status or from the ACK.
     */
    public int postBusObj(StringBucket strBuf, String dataDeliveryMethod, boolean isStream, String id)
        throws TransportException
    {
        BusObjMsgObject request = new BusObjMsgObject(strBuf.content, id);
        ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
        rsd.setErrorString("null");
        request.setReturnObj(rsd);
        Object answer;
        synchronized (answers)
        {
            // The id is registered under the lock before sending. The callback needs the same
            // lock, and wait() releases it, so an answer cannot slip in before the waiter is
            // ready.
            answers.put(id, null);
            try
            {
                session.send(request);
                // The deadline is fixed once. Waking for another request's answer, or spuriously,
                // waits only for the time left.
                long end = System.currentTimeMillis() + ANSWER_TIMEOUT * 1000L;
                // wait(0) would wait with no limit, so at least 1 ms is passed. For example, with
                // 0 ms left it waits 1 ms, then the loop ends.
                while (answers.get(id) == null && System.currentTimeMillis() < end)
                    answers.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            catch (MsgDrvException e)
            {
                // Removing the entry makes a later answer for this id get dropped.
                answers.remove(id);
                throw new TransportException(e.getExceptionObject());
            }
            catch (InterruptedException e)
            {
            }
            // This also runs after a timeout or an interrupt; then the entry is still null and the
            // exception below is thrown.
            answer = answers.remove(id);
        }
        if (answer == null)
            throw new TransportException(CxContext.msgs.generateMsg(14305, 6, controller.getName(), id,
                                                                    Integer.toString(ANSWER_TIMEOUT)));
        if (answer instanceof BusObjMsgObject)
        {
            strBuf.content = (String) ((BusObjMsgObject) answer).getMsg();
            return ((BusObjMsgObject) answer).getReturnObj().getStatus();
        }
        // The first token of the ACK is skipped and the second is parsed as the status; a
        // non-numeric token throws NumberFormatException.
        StringMessage ack = new StringMessage((String) ((UntypedMsgObject) answer).getMsg(), true);
        ack.nextToken();
        return Integer.parseInt(ack.nextToken());
    }
}
