package Connector;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import JalvoDor.StringBucket;
import PrineVel.ProgramHome;
import PrineVel.Exceptions.TransportException;
import Server.RegistryService;

/**
 * The server's controllers of the connectors defined in its repository, each with the example
 * connector's agent running on its transport, and the registry that holds them.
 */
public class ControllerTest
{
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ProgramHome home;
    private static Process mqAgent;
    private static Process iiopAgent;

    @BeforeClass
    public static void bootServerAndAgents() throws Exception
    {
        home = new ProgramHome(dir.getRoot());
        System.setProperty("vbroker.directory", new File(dir.getRoot(), ".vbroker").getPath());
        System.setProperty("mq.standin.dir", new File(dir.getRoot(), "mqseries").getPath());
        home.bootEngine("CONTROLLERS", "INSERT INTO CxReposConnectors VALUES ('ExampleConnector', 'MQ', '0', 'EXAMPLECONNECTOR.LISTEN', "
                 + "'EXAMPLECONNECTOR.SEND')", "INSERT INTO CxReposConnectors VALUES ('ExampleConnectorIIOP', 'IDL', '0', NULL, NULL)",
                 "INSERT INTO CxReposConnectors VALUES ('MasterOnMQ', 'MQ', '1', 'M.LISTEN', 'M.SEND')");
        mqAgent = startAgent("ExampleConnector", "ExampleConnector.cfg");
        iiopAgent = startAgent("ExampleConnectorIIOP", "ExampleConnectorIIOP.cfg");
    }

    private static Process startAgent(String name, String cfg) throws Exception
    {
        Path copy = dir.getRoot().toPath().resolve(cfg);
        Files.copy(Path.of("examples/connector", cfg), copy);
        return home.start("AppEndWrapper", name, copy.toString());
    }

    @AfterClass
    public static void stopAgents()
    {
        mqAgent.destroy();
        iiopAgent.destroy();
    }

    private static Controller controller(String name)
    {
        return (Controller) new RegistryService().find(name);
    }

    /**
     * A request through the controller's request proxy reaches the connector's verb and comes
     * back answered; a Create raises the event that the controller's consumer takes.
     */
    private void requestAndEvent(String name) throws Exception
    {
        StringBucket retrieve = new StringBucket("BusinessObject\u0003Customer\u00031.0.0\u0003Retrieve\u00033\u000340\u0003CxIgnore\u0003CxIgnore\u0003");
        int status = -1;
        for (int i = 0; i < 100 && status != 1; i++)
        {
            try
            {
                status = controller(name).getRequestProxy().postBusObj(retrieve, null, false, name + "Request1");
            }
            catch (TransportException notConnectedYet)
            {
                Thread.sleep(100);
            }
        }
        assertEquals(1, status);
        assertEquals("BusinessObject\u0003Customer\u00031.0.0\u0003Retrieve\u00033\u000340\u0003Customer 40\u0003CxIgnore\u0003",
                     retrieve.content);

        StringBucket delete = new StringBucket(retrieve.content.replace("Retrieve", "Delete"));
        assertEquals(-1, controller(name).getRequestProxy().postBusObj(delete, null, false, name + "Request2"));

        StringBucket create = new StringBucket(retrieve.content.replace("Retrieve", "Create"));
        assertEquals(1, controller(name).getRequestProxy().postBusObj(create, null, false, name + "Request3"));
        String event = "Connector " + name + " received the event BusinessObject Customer 1.0.0 Create 3 40 CxIgnore New";
        for (int i = 0; i < 100 && !home.read("InterchangeSystem.log").contains(event); i++)
            Thread.sleep(100);
        assertTrue(home.read("InterchangeSystem.log").contains(event));
    }

    @Test
    public void mqConnectorAnswersRequestsAndDeliversEvents() throws Exception
    {
        requestAndEvent("ExampleConnector");
    }

    @Test
    public void iiopConnectorAnswersRequestsAndDeliversEvents() throws Exception
    {
        requestAndEvent("ExampleConnectorIIOP");
        assertTrue(home.read("InterchangeSystem.log").contains("The agent of connector ExampleConnectorIIOP is connected"));
    }

    /**
     * Every connector of the repository is in the registry under its name; a master agent on MQ
     * is refused and its controller does not start.
     */
    @Test
    public void registryHoldsTheConnectorsControllers() throws Exception
    {
        for (String name : new String[] { "ExampleConnector", "ExampleConnectorIIOP", "MasterOnMQ" })
            assertEquals(name, controller(name).getName());
        assertNull(controller("MasterOnMQ").getTransportManager());
        String log = home.read("InterchangeSystem.log");
        assertTrue(log.contains("Connector MasterOnMQ cannot start: Agent master/slave communication only supports IIOP transport"));
        assertTrue(log.contains("Connector ExampleConnectorIIOP accepts its agent over IDL; its status is Active."));
    }
}
