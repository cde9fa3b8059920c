/*
 * Builds a ServerTransportManager around a Controller for one connector and checks which agent
 * proxy it hands out for a transport number and master flag. Transport 1 gives an IDLAgentProxy,
 * or an IDLSlaveAgentProxy when the agent is a master. Transport 0 gives an IDLAgentProxy without
 * the master flag; with the master flag, construction fails with a TransportException.
 */
package PrineVel.Messaging;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Connector.Controller;
import Connector.ControllerEndConfig;
import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.IIOP.IDLAgentProxy;
import PrineVel.Messaging.IIOP.IDLSlaveAgentProxy;

/**
 * The proxies ServerTransportManager chooses for a connector's transport.
 */
public class ServerTransportManagerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() throws Exception
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        File cfg = dir.newFile("InterchangeSystem.cfg");
        // A config that names the server is written and loaded before any manager is built.
        Files.writeString(cfg.toPath(), "[INTERCHANGE]\nSERVER_NAME=ICS\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        CxContext.setGlobalTracing();
    }

    private ServerTransportManager manager(int transport, boolean master) throws TransportException
    {
        // The same transport and master flag go both into the controller's end config and into the
        // manager.
        Controller controller = new Controller(new ControllerEndConfig("Conn", transport, master, null, null));
        return new ServerTransportManager(controller, controller.getAgentProxyConsumer(), transport, master);
    }

    @Test
    public void iiopGetsTheAgentProxyOrForAMasterTheSlaveProxy() throws Exception
    {
        ServerTransportManager plain = manager(1, false);
        assertTrue(plain.getClientProxy() instanceof IDLAgentProxy);
        assertFalse(plain.getClientProxy() instanceof IDLSlaveAgentProxy);
        // For a plain agent the request proxy is the very object returned as the client proxy.
        assertSame(plain.getClientProxy(), plain.getRequestProxy());
        // The delivery check accepts transport 1, which the manager was built with, and rejects 0.
        assertTrue(plain.verifyAgentAndControllerDeliveryTransports(1));
        assertFalse(plain.verifyAgentAndControllerDeliveryTransports(0));
        assertTrue(manager(1, true).getClientProxy() instanceof IDLSlaveAgentProxy);
        assertTrue(manager(0, false).getClientProxy() instanceof IDLAgentProxy);
    }

    @Test
    public void masterAgentOnlyOnIiop() throws Exception
    {
        try
        {
            manager(0, true);
            fail();
        }
        catch (TransportException e)
        {
            assertEquals("Agent master/slave communication only supports IIOP transport", e.getExceptionObject().getMsg());
        }
    }
}
