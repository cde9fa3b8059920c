/*
 * Connects to an MQ queue manager, puts outgoing messages on one queue and takes incoming ones
 * from another on a dedicated listener thread. The calls must come in order: createSession sets
 * qMgr, publish and subscribe open their queues through it, and send needs the queue publish
 * opened. The running and suspended flags are shared between the caller's threads and the
 * listener, which maps each message by its header and hands it to the callback. stopMessaging
 * undoes it all: it stops the loop, waits briefly for the listener, closes both queues and
 * disconnects.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * A messaging session over MQ: messages are put on the published queue in the wire form of
 * CxMQMapping, and a listener thread takes the messages of the subscribed queue in order and hands
 * each to the callback. A business object received keeps its message id, so that it can be read
 * again or removed as a WIP object through CxMQAsyncAccess.
 */
public class CxMQSession implements DataCommSession, Runnable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Retries after a broken connection: with 5, attempts run with tries 0 to 5, so up to six
     * connection attempts before the failure is thrown.
     */
    public static int MAX_CONNECT_TRIES = 5;
    /**
     * Milliseconds the listener sleeps after an empty queue, an MQ error, or a pass while
     * suspended.
     */
    private static final int POLL_INTERVAL = 100;

    private String connectorName;
    private String qMgrName;
    private MQQueueManager qMgr;
    private MQQueue sendQueue;
    private String sendQueueName;
    private MQQueue listenQueue;
    private String listenQueueName;
    private ReceiverCallback callback;
    private Thread listener;
    /**
     * Volatile because other threads set these flags while the listener reads them each turn of
     * its loop.
     */
    private volatile boolean running = false;
    private volatile boolean suspended = false;
    /**
     * True only from a successful createSession until stopMessaging.
     */
    private boolean initStatus = false;
    private CxMQMapping mapping = new CxMQMapping();
    private MsgUtil msgUtil = new MsgUtil();
    /**
     * Built lazily in getAsyncAccess, from the name of the subscribed queue.
     */
    private CxMQAsyncAccess asyncAccess;

    public CxMQSession()
    {
    }

    public void createSession(String destination) throws MsgDrvException
    {
        createSession(destination, false, 0);
    }

    /**
     * Connects to the queue manager of the MESSAGING settings, trying again while the connection
     * is broken.
     */
    public void createSession(String destination, boolean allowDuplicates, int initialSubscriberCount)
        throws MsgDrvException
    {
        connectorName = destination;
        try
        {
            qMgrName = CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, "QUEUE_MANAGER");
            // MQEnvironment fields are static, so these values apply to every queue manager
            // connection made afterwards in this process.
            MQEnvironment.hostname = CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, "HOST_NAME");
            MQEnvironment.channel = CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, "CLIENT_CHANNEL");
        }
        catch (CxConfigException e)
        {
            throw new MsgDrvException(CxContext.msgs.generateMsg(9001, 7, MsgDriver.MQSERIES, e.getMessage()));
        }
        try
        {
            // PORT is optional: when it is not configured MQEnvironment.port keeps its value; a
            // non-numeric value fails the session with message 9001.
            MQEnvironment.port = Integer.parseInt(CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, "PORT"));
        }
        catch (CxConfigException e)
        {
        }
        catch (NumberFormatException e)
        {
            throw new MsgDrvException(CxContext.msgs.generateMsg(9001, 7, MsgDriver.MQSERIES, e.getMessage()));
        }
        // Only MQRC_CONNECTION_BROKEN is retried; any other reason code fails at once with message
        // 9005.
        for (int tries = 0; qMgr == null; tries++)
        {
            try
            {
                qMgr = new MQQueueManager(qMgrName);
            }
            catch (MQException e)
            {
                if (e.reasonCode != MQC.MQRC_CONNECTION_BROKEN || tries >= MAX_CONNECT_TRIES)
                    throw new MsgDrvException(CxContext.msgs.generateMsg(9005, 7, connectorName, qMgrName,
                                                                         getMQException(e)));
            }
        }
        initStatus = true;
    }

    public void publish(String destination) throws MsgDrvException
    {
        // Output only; operations fail rather than wait while the queue manager is quiescing.
        sendQueue = openQueue(destination, MQC.MQOO_OUTPUT | MQC.MQOO_FAIL_IF_QUIESCING);
        sendQueueName = destination;
    }

    /**
     * Opens the queue and starts the listener thread that delivers its messages to the callback.
     */
    public void subscribe(String source, ReceiverCallback callback) throws MsgDrvException
    {
        // Opened for input with the queue's default sharing, and for browsing.
        listenQueue = openQueue(source, MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_BROWSE | MQC.MQOO_FAIL_IF_QUIESCING);
        listenQueueName = source;
        this.callback = callback;
        running = true;
        // The thread is named after the connector, e.g. "OrdersListener" for a connector named
        // "Orders".
        listener = new Thread(this, connectorName + "Listener");
        listener.start();
    }

    private MQQueue openQueue(String queueName, int options) throws MsgDrvException
    {
        try
        {
            return qMgr.accessQueue(queueName, options, qMgrName, null, null);
        }
        catch (MQException e)
        {
            throw new MsgDrvException(CxContext.msgs.generateMsg(9041, 7, connectorName, getMQException(e)));
        }
    }

    public void send(BusObjMsgObject bobj) throws MsgDrvException
    {
        MQMessage msg = (MQMessage) mapping.mapToMsg(bobj);
        put(msg);
        // Read after the put, so the context keeps the message id the put left on the message.
        bobj.setMsgContext(new MsgContext(msg.messageId));
        msgUtil.traceSend(bobj);
    }

    public void send(UntypedMsgObject msg) throws MsgDrvException
    {
        put((MQMessage) mapping.mapToMsg(msg));
        msgUtil.traceSend(msg);
    }

    private void put(MQMessage msg) throws MsgDrvException
    {
        try
        {
            sendQueue.put(msg);
        }
        catch (MQException e)
        {
            throw new MsgDrvException(CxContext.msgs.generateMsg(9006, 7, sendQueueName, getMQException(e)));
        }
    }

    /**
     * Takes the messages of the subscribed queue in order until the session stops; while it is
     * suspended the messages stay on the queue.
     */
    public void run()
    {
        while (running)
        {
            try
            {
                if (!suspended)
                {
                    MQMessage msg = new MQMessage();
                    // Default get options do not wait, so an empty queue throws
                    // MQRC_NO_MSG_AVAILABLE and the loop falls through to the sleep.
                    listenQueue.get(msg, new MQGetMessageOptions());
                    deliver(msg);
                    // Skips the sleep so a backlog drains without pauses.
                    continue;
                }
            }
            catch (MQException e)
            {
                // An empty queue is normal, and errors after stopMessaging cleared running come
                // from the shutdown, so neither is logged.
                if (e.reasonCode != MQC.MQRC_NO_MSG_AVAILABLE && running)
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(9007, 6, listenQueueName, getMQException(e)));
            }
            catch (MsgDrvException e)
            {
                CxContext.log.logMsg(e.getExceptionObject());
                // The message has already been taken off the queue by get; a failure to map or
                // deliver it is logged and the loop moves on at once.
                continue;
            }
            try
            {
                // Reached after an empty queue, an MQ error or a pass while suspended; an
                // interrupt only cuts the sleep short.
                Thread.sleep(POLL_INTERVAL);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /**
     * The header is read once; its type tells an untyped message from a business object.
     */
    private void deliver(MQMessage msg) throws MsgDrvException
    {
        CxMQMsgHeader header = (CxMQMsgHeader) mapping.getHeader(msg);
        // Type 1 is untyped; every other type is mapped as a business object.
        if (header.type == 1)
        {
            UntypedMsgObject untyped = mapping.mapToUntypedMsg(msg, header);
            msgUtil.traceListen(untyped);
            callback.receiverCallback(untyped);
        }
        else
        {
            BusObjMsgObject busObj = (BusObjMsgObject) mapping.mapToTypedMsg(msg, header);
            // Kept so dequeueMsg and readThisWIPObject can find this message again.
            busObj.setMsgContext(new MsgContext(msg.messageId));
            msgUtil.traceListen(busObj);
            callback.receiverCallback(busObj);
        }
    }

    public boolean supportsPeek()
    {
        return true;
    }

    public boolean isPersistent()
    {
        return MsgDriver.getWIPStorageType();
    }

    public void dequeueMsg(WIPObject wipObj) throws MsgDrvException
    {
        // The WIP object must be the BusObjMsgObject delivered here, since its stored context
        // locates the message.
        getAsyncAccess().removeEvent(((BusObjMsgObject) wipObj).getMsgContext());
    }

    public WIPObject readThisWIPObject(WIPObject wipObj) throws MsgDrvException
    {
        return getAsyncAccess().readThisEvent(((BusObjMsgObject) wipObj).getMsgContext());
    }

    private synchronized CxMQAsyncAccess getAsyncAccess() throws MsgDrvException
    {
        // Uses the subscribed queue's name, so it is meaningful only after subscribe.
        if (asyncAccess == null)
            asyncAccess = new CxMQAsyncAccess(connectorName, listenQueueName);
        return asyncAccess;
    }

    /**
     * The listener takes every message left on the queue when it starts, so there is nothing more
     * to recover.
     */
    public void recoverEvents() throws MsgDrvException
    {
    }

    public Thread getListenerThread()
    {
        return listener;
    }

    public void suspendMessaging()
    {
        // The listener keeps looping but only sleeps, leaving messages on the queue.
        suspended = true;
    }

    public void resumeMessaging()
    {
        suspended = false;
    }

    public boolean getInitStatus()
    {
        return initStatus;
    }

    public void stopMessaging()
    {
        // The listener sees this at its next turn and leaves its loop.
        running = false;
        initStatus = false;
        try
        {
            // The wait is capped at one second and skipped when the listener itself calls this,
            // e.g. from inside a callback, since it would be waiting on itself.
            if (listener != null && listener != Thread.currentThread())
                listener.join(1000);
            if (sendQueue != null)
                sendQueue.close();
            if (listenQueue != null)
                listenQueue.close();
            // Disconnects only after both queues are closed.
            qMgr.disconnect();
        }
        catch (MQException e)
        {
            CxContext.log.logMsg(e);
        }
        catch (InterruptedException e)
        {
        }
    }

    public static String getMQException(MQException e)
    {
        // Also used by CxMQStatistics to report MQ failures in the same form.
        return "MQ completion code " + e.completionCode + ", reason " + e.reasonCode;
    }
}
