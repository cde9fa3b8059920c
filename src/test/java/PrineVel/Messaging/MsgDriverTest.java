package PrineVel.Messaging;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrineVel.BusObjSpec;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.MQSeries.CxDynamicMQQueue;
import PrineVel.Messaging.MQSeries.CxMQAsyncAccess;
import PrineVel.ReturnStatusDescriptor;

/**
 * Sessions that MsgDriver opens for connectors, exchanging messages over MQ and TIB/RV.
 */
public class MsgDriverTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String userHome;
    private List<Object> received = new CopyOnWriteArrayList<>();
    private ReceiverCallback collector = new ReceiverCallback()
    {
        public void receiverCallback(UntypedMsgObject untypedObj)
        {
            received.add(untypedObj);
        }

        public void receiverCallback(BusObjMsgObject busObj)
        {
            received.add(busObj);
        }
    };

    @Before
    public void setUp() throws Exception
    {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", dir.getRoot().getPath());
        System.setProperty("mq.standin.dir", dir.newFolder("mq").getPath());
        System.setProperty("tibrv.standin.dir", dir.newFolder("rv").getPath());
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        CxContext.setGlobalLogging(new File(dir.getRoot(), "InterchangeSystem.log").getPath());
        CxContext.setGlobalTracing();
        BusObjSpec.addSpec(new BusObjSpec("Customer", new CxVersion(1, 0, 0), new String[] { "Id", "Name" }, new String[2]));
    }

    @After
    public void tearDown()
    {
        System.setProperty("user.home", userHome);
    }

    private void configure(String messagingType) throws Exception
    {
        File cfg = new File(dir.getRoot(), "InterchangeSystem.cfg");
        Files.writeString(cfg.toPath(), "[MESSAGING]\nMESSAGING_TYPE=" + messagingType
            + "\nQUEUE_MANAGER=QM1\nHOST_NAME=localhost\nCLIENT_CHANNEL=CH1\nPORT=1414\nTRACE_LEVEL=2\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
    }

    private BusObjMsgObject request(int n)
    {
        BusObjMsgObject bo = new BusObjMsgObject("BusinessObject\u0003Customer\u00031.0.0\u0003Create\u00032\u0003" + n
                                                 + "\u0003Name" + n + "\u0003", "Request" + n);
        ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
        rsd.setStatus(n);
        rsd.setErrorString("error" + n);
        bo.setReturnObj(rsd);
        return bo;
    }

    private void awaitReceived(int count) throws Exception
    {
        for (int i = 0; i < 100 && received.size() < count; i++)
            Thread.sleep(50);
        assertEquals(count, received.size());
    }

    /**
     * One session subscribes, another sends two business objects and a free-form message: the
     * callback gets all three intact, in order.
     */
    private void exchange(String messagingType) throws Exception
    {
        configure(messagingType);
        DataCommSession listener = new MsgDriver().createSession("Conn1");
        listener.subscribe("CONN1.QUEUE", collector);
        DataCommSession sender = new MsgDriver().createSession("Conn1");
        sender.publish("CONN1.QUEUE");
        sender.send(request(1));
        sender.send(request(2));
        sender.send(new UntypedMsgObject("hello", "Ping", "Greeting"));
        awaitReceived(3);
        for (int n = 1; n <= 2; n++)
        {
            BusObjMsgObject bo = (BusObjMsgObject) received.get(n - 1);
            assertEquals(request(n).getMsg(), bo.getMsg());
            assertEquals("Request" + n, bo.getMagicId());
            assertEquals(n + "\u0004error" + n + "\u0004", bo.getReturnObj().toStringMessage().toString());
        }
        UntypedMsgObject untyped = (UntypedMsgObject) received.get(2);
        assertEquals("Greeting", untyped.getName());
        assertEquals("Ping", untyped.getMagicId());
        assertEquals("hello", untyped.getMsg());
        sender.stopMessaging();
        listener.stopMessaging();
    }

    @Test
    public void sessionsExchangeMessagesOverMQ() throws Exception
    {
        exchange(MsgDriver.MQSERIES);
        assertEquals("Request1", ((BusObjMsgObject) received.get(0)).getMagicId());
        assertNotNull(((BusObjMsgObject) received.get(0)).getTag());
        String log = Files.readString(new File(dir.getRoot(), "InterchangeSystem.log").toPath());
        assertTrue(log.contains("Received typed message: Name = Customer, ID = Request2, version = 1.0.0"));
        assertTrue(log.contains("Received message Greeting (id Ping): hello"));
    }

    @Test
    public void sessionsExchangeMessagesOverTibrv() throws Exception
    {
        exchange(MsgDriver.TIBCO);
    }

    /**
     * A message left on its queue is read back by its id as a WIP object, then removed; its id
     * then no longer reads.
     */
    @Test
    public void wipMessageIsReadByItsIdAndRemoved() throws Exception
    {
        configure(MsgDriver.MQSERIES);
        DataCommSession sender = new MsgDriver().createSession("Conn1");
        sender.publish("CONN1.WIP");
        BusObjMsgObject sent = request(1);
        sender.send(sent);
        sender.send(request(2));

        CxMQAsyncAccess access = new CxMQAsyncAccess("Conn1", "CONN1.WIP");
        BusObjMsgObject read = (BusObjMsgObject) access.readThisEvent(sent.getMsgContext());
        assertEquals(sent.getMsg(), read.getMsg());
        assertEquals("Request1", read.getMagicId());
        assertEquals("error1", read.getReturnObj().getErrorString());
        access.removeEvent(sent.getMsgContext());
        try
        {
            access.readThisEvent(sent.getMsgContext());
            fail();
        }
        catch (MsgDanglingMessageContextException e)
        {
            assertEquals(9038, e.getExceptionObject().getMsgNumber());
        }
        sender.stopMessaging();
    }

    @Test
    public void eventsAreRecoveredThroughTheSessionMadeLast() throws Exception
    {
        configure(MsgDriver.MQSERIES);
        MsgDriver driver = new MsgDriver();
        driver.createSession("Conn1").stopMessaging();
        driver.recoverEvents();
    }

    @Test
    public void unknownMessagingTypeIsRefused() throws Exception
    {
        configure("SOCKETS");
        try
        {
            new MsgDriver().createSession("Conn1");
            fail();
        }
        catch (MsgDrvException e)
        {
            assertEquals(9000, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void dynamicQueueIsMadeAndDeleted() throws Exception
    {
        configure(MsgDriver.MQSERIES);
        File queue = new File(System.getProperty("mq.standin.dir"), "QM1/REPLY.1");
        CxDynamicMQQueue dynamic = new CxDynamicMQQueue("reply.1", CxDynamicMQQueue.DYNAMIC_QUEUE_PERMANENT);
        assertTrue(queue.isDirectory());
        dynamic.deleteQ(true);
        assertFalse(queue.exists());
    }
}
