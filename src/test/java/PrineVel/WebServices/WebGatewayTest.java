package PrineVel.WebServices;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Connector.Controller;
import JalvoDor.StringBucket;
import PrineVel.ProgramHome;
import Server.RegistryService;

/**
 * A connector on HTTP: the server's gateway and the example connector's agent with a gateway of
 * its own, in homes of their own.
 */
public class WebGatewayTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Process agent;

    @After
    public void tearDown()
    {
        if (agent != null)
            agent.destroy();
    }

    private static int freePort() throws Exception
    {
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }

    private static void gatewayConfig(File home, String httpSection) throws Exception
    {
        Files.writeString(home.toPath().resolve("webgateway.cfg"),
                          "[WEBGATEWAY]\nSSL_ENABLED=false\nKEYSTORE_LOCATION=gateway.p12\nTRACE_LEVEL=1\n");
        Path cfg = home.toPath().resolve("InterchangeSystem.cfg");
        Files.writeString(cfg, Files.readString(cfg) + httpSection);
    }

    @Test
    public void agentAndServerTalkOverHttp() throws Exception
    {
        int serverPort = freePort();
        int agentPort = freePort();
        File serverHome = dir.newFolder("server");
        ProgramHome server = new ProgramHome(serverHome);
        server.writeConfig("InterchangeSystem.cfg", "ICS", "GATEWAY");
        gatewayConfig(serverHome, "[HTTP]\nWEB_GATEWAY_NAME=ServerGateway\nLISTEN_PORT=" + serverPort + "\n");
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", serverHome.getPath());
        try
        {
            server.bootEngineWithConfig("GATEWAY", "INSERT INTO CxReposConnectors VALUES ('ExampleConnectorHTTP', 'HTTP', '0', NULL, NULL)");
        }
        finally
        {
            System.setProperty("user.home", userHome);
        }

        File agentHome = dir.newFolder("agent");
        ProgramHome agentProgram = new ProgramHome(agentHome);
        Files.writeString(agentHome.toPath().resolve("InterchangeSystem.cfg"), "");
        gatewayConfig(agentHome, "[HTTP]\nWEB_GATEWAY_NAME=AgentGateway\nLISTEN_PORT=" + agentPort
                      + "\nREMOTE_GATEWAY_URL=http://localhost:" + serverPort + "\n");
        Path cfg = agentHome.toPath().resolve("ExampleConnectorHTTP.cfg");
        Files.writeString(cfg, Files.readString(Path.of("examples/connector/ExampleConnectorIIOP.cfg"))
                               .replace("DeliveryTransport=IDL", "DeliveryTransport=HTTP"));
        agent = agentProgram.start("AppEndWrapper", "ExampleConnectorHTTP", cfg.toString());

        Controller controller = (Controller) new RegistryService().find("ExampleConnectorHTTP");
        StringBucket retrieve = new StringBucket("BusinessObject\u0003Customer\u00031.0.0\u0003Retrieve\u00033\u000340\u0003CxIgnore\u0003CxIgnore\u0003");
        int status = -1;
        for (int i = 0; i < 100 && status != 1; i++)
        {
            try
            {
                status = controller.getRequestProxy().postBusObj(retrieve, null, false, "Request1");
            }
            catch (PrineVel.Exceptions.TransportException notConnectedYet)
            {
                Thread.sleep(100);
            }
        }
        assertEquals(1, status);
        assertTrue(retrieve.content.contains("\u0003Customer 40\u0003"));

        StringBucket create = new StringBucket(retrieve.content.replace("Retrieve", "Create"));
        assertEquals(1, controller.getRequestProxy().postBusObj(create, null, false, "Request2"));
        String event = "Connector ExampleConnectorHTTP received the event BusinessObject Customer 1.0.0 Create 3 40 CxIgnore New";
        for (int i = 0; i < 100 && !server.read("InterchangeSystem.log").contains(event); i++)
            Thread.sleep(100);
        assertTrue(server.read("InterchangeSystem.log").contains(event));
        assertTrue(server.read("InterchangeSystem.log").contains("The agent of connector ExampleConnectorHTTP is connected"));
    }
}
