package JalvoDor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.ProgramHome;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.UntypedMsgObject;

/**
 * A connector's agent answering requests that reach it over MQ, as the server sends them.
 */
public class AgentTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ProgramHome home;
    private String userHome;
    private DataCommSession server;
    private List<Object> received = new CopyOnWriteArrayList<>();

    /**
     * Answers a request whose verb is a number with that number as its status.
     */
    public static class StatusConnector implements JavaConnector
    {
        public int doVerbFor(BusinessObjectInterface busObj, ReturnStatusDescriptor rsd)
        {
            return Integer.parseInt(busObj.getVerb());
        }
    }

    @Before
    public void setUp() throws Exception
    {
        home = new ProgramHome(dir.getRoot());
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", dir.getRoot().getPath());
        System.setProperty("mq.standin.dir", new File(dir.getRoot(), "mqseries").getPath());
        Files.writeString(dir.getRoot().toPath().resolve("InterchangeSystem.cfg"),
            "[MESSAGING]\nMESSAGING_TYPE=MQSERIES\nQUEUE_MANAGER=QM1\nHOST_NAME=localhost\nCLIENT_CHANNEL=CH1\n");
        CxContext.setGlobalMessaging(new File(dir.getRoot(), "InterchangeSystem.txt").getPath(), "");
        CxContext.setGlobalConfig(new File(dir.getRoot(), "InterchangeSystem.cfg").getPath(), CxContext.getInfrastructureVersion());
        CxContext.setGlobalLogging(new File(dir.getRoot(), "InterchangeSystem.log").getPath());
        CxContext.setGlobalTracing();
        server = new MsgDriver().createSession("Server");
        server.subscribe("EXAMPLECONNECTOR.SEND", new ReceiverCallback()
        {
            public void receiverCallback(UntypedMsgObject untypedObj)
            {
                received.add(untypedObj);
            }

            public void receiverCallback(BusObjMsgObject busObj)
            {
                received.add(busObj);
            }
        });
        server.publish("EXAMPLECONNECTOR.LISTEN");
    }

    @After
    public void tearDown()
    {
        server.stopMessaging();
        System.setProperty("user.home", userHome);
    }

    private void request(String verb, int id) throws Exception
    {
        BusObjMsgObject bo = new BusObjMsgObject("BusinessObject\u0003Customer\u00031.0.0\u0003" + verb + "\u00033\u0003" + id
                                                 + "\u0003CxIgnore\u0003CxIgnore\u0003", "Request" + id);
        bo.setReturnObj(new ReturnStatusDescriptor());
        server.send(bo);
    }

    private Object awaitReceived(int count) throws Exception
    {
        for (int i = 0; i < 300 && received.size() < count; i++)
            Thread.sleep(50);
        assertTrue(received.size() >= count);
        return received.get(count - 1);
    }

    private String body(Object msg)
    {
        return (String) ((PrineVel.Messaging.MsgObject) msg).getMsg();
    }

    /**
     * The example connector's agent, started as its users start it: a request is answered, a
     * refused verb is acknowledged with its error, and an event goes out only for a subscribed
     * verb.
     */
    @Test
    public void exampleConnectorAnswersRequestsAndDeliversSubscribedEvents() throws Exception
    {
        Path cfg = dir.getRoot().toPath().resolve("ExampleConnector.cfg");
        Files.copy(Path.of("examples/connector/ExampleConnector.cfg"), cfg);
        Process agent = home.start("AppEndWrapper", "ExampleConnector", cfg.toString());
        try
        {
            request("Retrieve", 40);
            BusObjMsgObject reply = (BusObjMsgObject) awaitReceived(1);
            assertEquals("Request40", reply.getMagicId());
            assertEquals("BusinessObject\u0003Customer\u00031.0.0\u0003Retrieve\u00033\u000340\u0003Customer 40\u0003CxIgnore\u0003",
                         body(reply));
            assertEquals("1\u0004null\u0004", reply.getReturnObj().toStringMessage().toString());

            request("Delete", 41);
            UntypedMsgObject ack = (UntypedMsgObject) awaitReceived(2);
            assertEquals("ACK", ack.getName());
            assertEquals("Request41", ack.getMagicId());
            assertTrue(body(ack).startsWith("ACK\u0003-1\u0003\u0003ErrorMsgPresent\u0003"));
            assertTrue(body(ack).contains("ExampleConnector does not support the verb Delete"));

            request("Create", 42);
            BusObjMsgObject event = (BusObjMsgObject) awaitReceived(3);
            assertEquals("SubscriptionDelivery", event.getMagicId());
            assertEquals("BusinessObject\u0003Customer\u00031.0.0\u0003Create\u00033\u000342\u0003CxIgnore\u0003New\u0003", body(event));
            assertEquals("Request42", ((BusObjMsgObject) awaitReceived(4)).getMagicId());

            request("Update", 43);
            assertEquals("Request43", ((BusObjMsgObject) awaitReceived(5)).getMagicId());
            Thread.sleep(300);
            assertEquals(5, received.size());
        }
        finally
        {
            agent.destroy();
        }
    }

    /**
     * The codes a connector's verb returns: 1 and -5 send the object back, others an ACK; -3 and
     * unexpected codes are logged, and a request of no known spec fails.
     */
    @Test
    public void verbStatusesGiveRepliesOrAcknowledgements() throws Exception
    {
        Path cfg = dir.getRoot().toPath().resolve("StatusConnector.cfg");
        Files.writeString(cfg, "ConnectorClass=JalvoDor.AgentTest$StatusConnector\nListenQueue=EXAMPLECONNECTOR.LISTEN\n"
            + "SendQueue=EXAMPLECONNECTOR.SEND\nSupportedBusObjects=Customer\nCustomer.Version=1.0.0\n"
            + "Customer.Attributes=Id,Name,Status\n");
        new AppEnd("StatusConnector");
        Agent agent = new Agent("StatusConnector", new AppEndConfig(cfg.toString()));
        agent.init();
        try
        {
            request("1", 1);
            assertEquals("1\u0004null\u0004", ((BusObjMsgObject) awaitReceived(1)).getReturnObj().toStringMessage().toString());
            request("-5", 2);
            assertEquals("-5\u0004null\u0004", ((BusObjMsgObject) awaitReceived(2)).getReturnObj().toStringMessage().toString());
            request("-1", 3);
            assertEquals("ACK\u0003-1\u0003\u0003ErrorMsgNotPresent", body(awaitReceived(3)));
            request("-3", 4);
            assertTrue(body(awaitReceived(4)).startsWith("ACK\u0003-3\u0003"));
            request("-4", 5);
            assertTrue(body(awaitReceived(5)).startsWith("ACK\u0003-4\u0003"));
            BusObjMsgObject order = new BusObjMsgObject("BusinessObject\u0003Invoice\u00031.0.0\u00031\u00030\u0003", "Request6");
            order.setReturnObj(new ReturnStatusDescriptor());
            server.send(order);
            String ack = body(awaitReceived(6));
            assertTrue(ack.startsWith("ACK\u0003-1\u0003\u0003ErrorMsgPresent"));
            assertTrue(ack.contains("business object Invoice is not available"));

            String log = Files.readString(dir.getRoot().toPath().resolve("InterchangeSystem.log"));
            assertTrue(log.contains("[MsgID: 17057]"));
            assertTrue(log.contains("The call to DoVerbFor() returned status -3."));
            assertTrue(log.contains("The call to DoVerbFor() returned the unexpected status -4."));
        }
        finally
        {
            agent.deactivate();
        }
    }
}
