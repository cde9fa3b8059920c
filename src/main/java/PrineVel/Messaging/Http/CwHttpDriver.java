package PrineVel.Messaging.Http;

import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.PacketSyncDrvInterface;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.WebServices.CwHttpURL;
import PrineVel.WebServices.GatewayConstants;
import PrineVel.WebServices.HttpConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One connector's HTTP link to the gateway at the other end: each message goes as a POST that
 * names its request type, the connector, the pass phrase and the message's id in the CW headers,
 * and the answer's body is the status of the request, a line end and the answered content. The
 * other end's requests for the connector reach its callback through this process's gateway.
 */
public class CwHttpDriver implements PacketSyncDrvInterface
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String connectorName;
    private CwHttpURL remote;
    private String passPhrase;
    private SyncDriverCallback callback;

    public CwHttpDriver(String connectorName)
    {
        this.connectorName = connectorName;
    }

    /**
     * The gateway the messages go to, and the pass phrase both ends check.
     */
    public void setRemote(CwHttpURL remote, String passPhrase)
    {
        this.remote = remote;
        this.passPhrase = passPhrase;
    }

    public boolean isConnected()
    {
        // Connected only means a remote is set; no socket is held between posts.
        return remote != null;
    }

    public String getPassPhrase()
    {
        return passPhrase;
    }

    public SyncDriverCallback getCallback()
    {
        return callback;
    }

    public void createSession(SyncDriverCallback callback) throws TransportException
    {
        this.callback = callback;
        // Requests reaching this process's gateway for connectorName are routed to this driver
        // until stopSession.
        GatewayConstants.routingTable.put(connectorName, this);
    }

    public void stopSession() throws TransportException
    {
        GatewayConstants.routingTable.remove(connectorName);
    }

    /**
     * An event goes as a DELIVERY, any other object as a CONSUME; the answered content and status
     * replace the message's content and return status.
     */
    public void send(BusObjMsgObject busObj) throws TransportException
    {
        // Only the magic id "SubscriptionDelivery" makes a DELIVERY.
        String type = "SubscriptionDelivery".equals(busObj.getMagicId()) ? HttpConstants.CW_DELIVERY : HttpConstants.CW_CONSUME;
        String answer = post(type, busObj.getMagicId(), (String) busObj.getMsg());
        // The answer reads status, CR_LF, content; "0", CR_LF, "abc" gives status 0 and content
        // "abc".
        int end = answer.indexOf(HttpConstants.CR_LF);
        // An existing return object is kept and only its status is set.
        if (busObj.getReturnObj() == null)
            busObj.setReturnObj(new ReturnStatusDescriptor());
        // A first line that is not a number throws NumberFormatException out of send.
        busObj.getReturnObj().setStatus(Integer.parseInt(answer.substring(0, end)));
        busObj.setMsg(answer.substring(end + HttpConstants.CR_LF.length()));
    }

    public void send(UntypedMsgObject msg) throws TransportException
    {
        post(msg.getName(), msg.getMagicId(), (String) msg.getMsg());
    }

    public void maintainConnection(UntypedMsgObject msg) throws TransportException
    {
        post(HttpConstants.CW_MAINTAINCONNECTION, msg.getMagicId(), (String) msg.getMsg());
    }

    public void exchangePassPhrase(UntypedMsgObject msg) throws TransportException
    {
        post(HttpConstants.CW_ADMIN, msg.getMagicId(), (String) msg.getMsg());
    }

    /**
     * What the keep-alive sends, so that the other end knows the connection is there.
     */
    public void sendDummyBusinessObject() throws TransportException
    {
        maintainConnection(new UntypedMsgObject("", "KeepAlive", HttpConstants.CW_MAINTAINCONNECTION));
    }

    private String post(String requestType, String cookie, String body) throws TransportException
    {
        // Content-Length counts UTF-8 bytes, not chars: "é" is one char but two bytes.
        byte[] content = body.getBytes(StandardCharsets.UTF_8);
        StringBuilder request = new StringBuilder(HttpConstants.HTTP_POST + " / " + HttpConstants.HTTP_VERSION + HttpConstants.CR_LF);
        header(request, HttpConstants.CW_VERSION_NAME, HttpConstants.DEFAULT_CW_VERSION_VALUE);
        header(request, HttpConstants.CW_REQUEST_NAME, requestType);
        header(request, HttpConstants.CW_SOURCE_NAME, connectorName);
        header(request, HttpConstants.CW_DEST_NAME, connectorName);
        header(request, HttpConstants.CW_CONTROL_PASS_PHRASE, passPhrase);
        header(request, HttpConstants.CW_COOKIE, cookie);
        header(request, HttpConstants.CONTENT_LENGTH, Integer.toString(content.length));
        request.append(HttpConstants.CR_LF);
        // A new socket for each request, closed once the answer has been read.
        try (Socket socket = CxContext.socketCtx.getSocket(remote.getProtocol(), remote.getHost(), remote.getPort()))
        {
            OutputStream out = socket.getOutputStream();
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            out.write(content);
            out.flush();
            InputStream in = socket.getInputStream();
            // split takes CW_SPACE as a regex and keeps at most three parts, so a reason phrase
            // with spaces stays whole; "HTTP/1.1 200 OK" split on one space gives "200" in
            // status[1].
            String[] status = readLine(in).split(HttpConstants.CW_SPACE, 3);
            int length = 0;
            // The head ends at an empty line, or at end of stream, where readLine also returns an
            // empty line.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
                if (line.regionMatches(true, 0, HttpConstants.CONTENT_LENGTH + HttpConstants.HEADER_DELIMITER, 0,
                                       HttpConstants.CONTENT_LENGTH.length() + 1))
                    length = Integer.parseInt(line.substring(HttpConstants.CONTENT_LENGTH.length() + 1).trim());
            // Without a Content-Length header the length stays 0 and the answer is empty.
            String answer = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            // A status other than HTTP_OKAY fails the request, with the answer's body in the
            // message.
            if (Integer.parseInt(status[1]) != HttpConstants.HTTP_OKAY)
                throw new TransportException(CxContext.msgs.generateMsg(35015, 6, remote.getHost() + ":" + remote.getPort(),
                                                                        requestType, status[1], answer));
            return answer;
        }
        catch (IOException | RuntimeException e)
        {
            // Stream errors and parse failures, such as a status line without a code, all leave as
            // this TransportException.
            throw new TransportException(CxContext.msgs.generateMsg(35016, 6, remote.getHost() + ":" + remote.getPort(),
                                                                    e.toString()));
        }
    }

    private static void header(StringBuilder request, String name, String value)
    {
        request.append(name).append(HttpConstants.HEADER_DELIMITER).append(HttpConstants.CW_SPACE).append(value)
            .append(HttpConstants.CR_LF);
    }

    /**
     * One line of the head of an HTTP message, without its line end.
     */
    public static String readLine(InputStream in) throws IOException
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Bytes are read one at a time so that nothing past the head is buffered away from
        // readNBytes; every CR is dropped, and end of stream ends the line.
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read())
            if (c != '\r')
                line.write(c);
        // The line is decoded as UTF-8 as a whole, so characters of more than one byte survive.
        return line.toString(StandardCharsets.UTF_8);
    }
}
