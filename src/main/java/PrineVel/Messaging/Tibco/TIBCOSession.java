package PrineVel.Messaging.Tibco;

import PrineVel.CxContext;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.WIPServices.WIPObject;

import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvRvdTransport;

/**
 * A messaging session over TIB/RV: publish names the subject messages are sent on, subscribe
 * listens on a subject. A message carries its type (1 untyped, 2 business object, 3 transaction),
 * its magic id and its body, and the name of an untyped message or the return status of a
 * business object. The bus keeps nothing, so a WIP object is kept in persistent storage.
 */
public class TIBCOSession implements DataCommSession, TibrvMsgCallback, Runnable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String connectorName;
    private TibrvRvdTransport transport;
    private TibrvQueue queue;
    private TibrvListener listener;
    private String sendSubject;
    private ReceiverCallback callback;
    private Thread dispatcher;
    private volatile boolean running = false;
    private volatile boolean suspended = false;
    private boolean initStatus = false;
    private MsgUtil msgUtil = new MsgUtil();

    public TIBCOSession()
    {
    }

    public void createSession(String destination) throws MsgDrvException
    {
        createSession(destination, false, 0);
    }

    public void createSession(String destination, boolean allowDuplicates, int initialSubscriberCount)
        throws MsgDrvException
    {
        connectorName = destination;
        try
        {
            Tibrv.open(Tibrv.IMPL_JAVA);
            transport = new TibrvRvdTransport(null, null, null);
            queue = new TibrvQueue();
        }
        catch (TibrvException e)
        {
            throw failure(e);
        }
        initStatus = true;
    }

    private MsgDrvException failure(TibrvException e)
    {
        return new MsgDrvException(CxContext.msgs.generateMsg(9009, 7, connectorName, e.getMessage()));
    }

    public void publish(String destination) throws MsgDrvException
    {
        sendSubject = destination;
    }

    /**
     * Listens on the subject and starts the thread that dispatches its messages to the callback.
     */
    public void subscribe(String source, ReceiverCallback callback) throws MsgDrvException
    {
        this.callback = callback;
        try
        {
            listener = new TibrvListener(queue, this, transport, source, null);
        }
        catch (TibrvException e)
        {
            throw failure(e);
        }
        running = true;
        dispatcher = new Thread(this, connectorName + "Listener");
        dispatcher.start();
    }

    public void send(BusObjMsgObject bobj) throws MsgDrvException
    {
        boolean isTransaction = bobj instanceof TransactionBusObjMsgObject;
        send(isTransaction ? 3 : 2, null, isTransaction ? null : bobj.getReturnObj().toStringMessage().toString(),
             bobj.getMagicId(), (String) bobj.getMsg());
        msgUtil.traceSend(bobj);
    }

    public void send(UntypedMsgObject msg) throws MsgDrvException
    {
        send(1, msg.getName(), null, msg.getMagicId(), (String) msg.getMsg());
        msgUtil.traceSend(msg);
    }

    private void send(int type, String name, String returnStatus, String magicId, String body) throws MsgDrvException
    {
        try
        {
            TibrvMsg msg = new TibrvMsg();
            msg.setSendSubject(sendSubject);
            msg.add("type", Integer.valueOf(type));
            if (name != null)
                msg.add("name", name);
            if (returnStatus != null)
                msg.add("rsd", returnStatus);
            msg.add("id", magicId);
            msg.add("body", body);
            transport.send(msg);
        }
        catch (TibrvException e)
        {
            throw failure(e);
        }
    }

    public void run()
    {
        while (running)
        {
            try
            {
                if (suspended)
                    Thread.sleep(100);
                else
                    queue.timedDispatch(0.1);
            }
            catch (TibrvException e)
            {
                CxContext.log.logMsg(failure(e).getExceptionObject());
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public void onMsg(TibrvListener listener, TibrvMsg msg)
    {
        try
        {
            int type = ((Integer) msg.get("type")).intValue();
            String magicId = (String) msg.get("id");
            String body = (String) msg.get("body");
            if (type == 1)
            {
                UntypedMsgObject untyped = new UntypedMsgObject(body, magicId, (String) msg.get("name"));
                msgUtil.traceListen(untyped);
                callback.receiverCallback(untyped);
                return;
            }
            BusObjMsgObject busObj;
            if (type == 3)
                busObj = new TransactionBusObjMsgObject(body, magicId);
            else
            {
                busObj = new BusObjMsgObject(body, magicId);
                busObj.setReturnObj(new ReturnStatusDescriptor(new StringMessage((String) msg.get("rsd"), "\u0004")));
            }
            msgUtil.traceListen(busObj);
            callback.receiverCallback(busObj);
        }
        catch (TibrvException e)
        {
            CxContext.log.logMsg(failure(e).getExceptionObject());
        }
    }

    public boolean supportsPeek()
    {
        return false;
    }

    public boolean isPersistent()
    {
        return false;
    }

    /**
     * Nothing stays on the bus, so there is nothing to remove.
     */
    public void dequeueMsg(WIPObject wipObj) throws MsgDrvException
    {
    }

    /**
     * The bus cannot be read again; the object handed in is the one delivered.
     */
    public WIPObject readThisWIPObject(WIPObject wipObj) throws MsgDrvException
    {
        return wipObj;
    }

    public void recoverEvents() throws MsgDrvException
    {
    }

    public Thread getListenerThread()
    {
        return dispatcher;
    }

    public void suspendMessaging()
    {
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
        running = false;
        initStatus = false;
        if (listener != null)
            listener.destroy();
        transport.destroy();
    }
}
