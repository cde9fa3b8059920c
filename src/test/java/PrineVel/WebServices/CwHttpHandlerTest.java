/*
 * Registers a CwHttpDriver named HandlerTestConn with the pass phrase "secret" and a callback that
 * records which kind of message reached it. Each test then writes one HTTP request by hand and
 * runs a CwHttpHandler on a fake socket: its input is the request and its output collects the
 * answer. The checks look at the status line and at lastType. tearDown removes the connection from
 * the gateway's routing table. The last test runs a real SocketListener on a free port instead.
 */
package PrineVel.WebServices;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.Http.CwHttpDriver;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ThreadingServices.ThreadPool;

/**
 * The gateway's handling of one request: its type for the gateway's mode, its destination and
 * its pass phrase.
 */
public class CwHttpHandlerTest
{
    /**
     * JUnit makes a new instance for each test, so this starts null. It becomes "object" for a
     * business object, or the untyped message's name.
     */
    private String lastType;

    @Before
    public void setUp() throws Exception
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        HttpConstants.tracing = 0;
        CwHttpDriver link = new CwHttpDriver("HandlerTestConn");
        // Requests must send this phrase as CW-PASS to be let through.
        link.setRemote(null, "secret");
        link.createSession(new SyncDriverCallback()
        {
            public int receiverCallback(BusObjMsgObject msg) throws TransportException
            {
                lastType = "object";
                // A body of "fail" makes the callback throw, which the test expects to come back
                // as a 500.
                if (msg.getMsg().equals("fail"))
                    throw new TransportException(CxContext.msgs.generateMsg(14304, 6, "HandlerTestConn"));
                // The magic id comes from the CW-COOKIE header. With body "bo", the answer body is
                // the returned 1, then "answered bo Req1".
                msg.setMsg("answered " + msg.getMsg() + " " + msg.getMagicId());
                return 1;
            }

            public int receiverCallback(UntypedMsgObject msg) throws TransportException
            {
                lastType = msg.getName();
                return 0;
            }
        });
    }

    @After
    public void tearDown()
    {
        GatewayConstants.routingTable.remove("HandlerTestConn");
    }

    private String handle(String mode, String method, String type, String destination, String pass, String body)
    {
        // The CW-PASS header is left out when pass is null. Content-Length counts characters,
        // which equals bytes only for the ASCII bodies used here.
        String request = method + " / HTTP/1.1\r\nCW-REQUEST: " + type + "\r\nCW-DESTINATION: " + destination
            + (pass == null ? "" : "\r\nCW-PASS: " + pass) + "\r\nCW-COOKIE: Req1\r\nContent-Length: " + body.length()
            + "\r\n\r\n" + body;
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // The socket is never connected; only its two streams are replaced. Each getInputStream
        // call returns a new stream over the whole request.
        Socket socket = new Socket()
        {
            public InputStream getInputStream()
            {
                return new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8));
            }

            public OutputStream getOutputStream()
            {
                return answer;
            }
        };
        // The handler runs on the test thread, so the answer is complete when run() returns.
        new CwHttpHandler(socket, mode, 0, null).run();
        return answer.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void agentGatewayTakesConsumeWithThePassPhrase()
    {
        String answer = handle("Agent", "POST", "CONSUME", "HandlerTestConn", "secret", "bo");
        assertTrue(answer.startsWith("HTTP/1.1 200 OK\r\n"));
        assertTrue(answer.endsWith("\r\n\r\n1\r\nanswered bo Req1"));
        // A keep-alive request is passed to the untyped callback under its own name.
        assertTrue(handle("Agent", "POST", "CWMAINTAINCONNECTION", "HandlerTestConn", "secret", "").startsWith("HTTP/1.1 200"));
        assertEquals("CWMAINTAINCONNECTION", lastType);
        assertTrue(handle("Agent", "POST", "CONSUME", "HandlerTestConn", "secret", "fail").startsWith("HTTP/1.1 500"));
    }

    @Test
    public void controllerGatewayTakesAdminWithoutAndDeliveryWithThePassPhrase()
    {
        // In Controller mode, ADMIN needs no pass phrase and reaches the untyped callback, while
        // DELIVERY needs the phrase and reaches the object callback.
        assertTrue(handle("Controller", "POST", "ADMIN", "HandlerTestConn", null, "phrase url").startsWith("HTTP/1.1 200"));
        assertEquals("ADMIN", lastType);
        assertTrue(handle("Controller", "POST", "DELIVERY", "HandlerTestConn", "secret", "event").startsWith("HTTP/1.1 200"));
        assertEquals("object", lastType);
    }

    @Test
    public void requestsAreRefused()
    {
        // A wrong or missing phrase gives 401 and an unknown destination gives 403. A type that
        // does not fit the mode, a GET, or an unknown type gives 400. None of them reaches a
        // callback.
        assertTrue(handle("Agent", "POST", "CONSUME", "HandlerTestConn", "guess", "bo").startsWith("HTTP/1.1 401"));
        assertTrue(handle("Agent", "POST", "CONSUME", "HandlerTestConn", null, "bo").startsWith("HTTP/1.1 401"));
        assertTrue(handle("Agent", "POST", "CONSUME", "OtherConn", "secret", "bo").startsWith("HTTP/1.1 403"));
        assertTrue(handle("Agent", "POST", "DELIVERY", "HandlerTestConn", "secret", "bo").startsWith("HTTP/1.1 400"));
        assertTrue(handle("Controller", "POST", "CONSUME", "HandlerTestConn", "secret", "bo").startsWith("HTTP/1.1 400"));
        assertTrue(handle("Controller", "GET", "DELIVERY", "HandlerTestConn", "secret", "bo").startsWith("HTTP/1.1 400"));
        assertTrue(handle("Controller", "POST", "UNKNOWN", "HandlerTestConn", "secret", "bo").startsWith("HTTP/1.1 400"));
        assertNull(lastType);
    }

    @Test
    public void deliveryBeforeAnyPassPhraseIsRefused() throws Exception
    {
        // A new driver with the same name and a null callback gets no pass phrase. The literal
        // text "null" sent as CW-PASS must still be refused.
        new CwHttpDriver("HandlerTestConn").createSession(null);
        assertTrue(handle("Controller", "POST", "DELIVERY", "HandlerTestConn", "null", "event").startsWith("HTTP/1.1 401"));
    }

    @Test
    public void aConnectionPastThePoolsQueueIsClosed() throws Exception
    {
        File log = File.createTempFile("listener", ".log");
        log.deleteOnExit();
        CxContext.setGlobalLogging(log.getPath());
        CxContext.initSocketContext();
        int port;
        // Binding port 0 picks a free port, which is read and then released for the listener.
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        SocketListener listener = new SocketListener("Server", "ListenerTest", false, null, port, null, false);
        listener.setDaemon(true);
        listener.start();
        // silent clients keep every handler thread reading and fill the pool's queue
        List<Socket> clients = new ArrayList<>();
        try
        {
            // There is one client per pool thread and one per queue slot. The next client reads
            // -1, meaning the server closed it, within 10 seconds.
            for (int i = 0; i < ThreadPool.MAX_THREADS + ThreadPool.MAX_QUEUE_DEPTH; i++)
                clients.add(new Socket("localhost", port));
            Socket refused = new Socket("localhost", port);
            clients.add(refused);
            refused.setSoTimeout(10000);
            assertEquals(-1, refused.getInputStream().read());
        }
        finally
        {
            for (Socket client : clients)
                client.close();
        }
    }
}
