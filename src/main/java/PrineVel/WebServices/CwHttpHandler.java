/*
 * Serves one gateway connection for each instance: run reads a request from the socket, handle
 * checks it and hands its message to the callback of the connector link found in the routing
 * table, and run writes the HTTP reply. A refused request becomes an HttpException made by
 * refusal, which first stores the reply status in refusedStatus. run reads that field in its
 * catch, so every refusal has to go through refusal.
 */
package PrineVel.WebServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.Http.CwHttpDriver;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Reads one request from a gateway's socket and answers it. The request names the connector in
 * CW-DESTINATION; its pass phrase (CW-PASS) must be the one the connector's link holds, except for
 * the ADMIN request that exchanges it. An Agent gateway takes CONSUME requests (a business object
 * for the connector's verb), a Controller gateway DELIVERY (an event) and ADMIN requests; both take
 * CWMAINTAINCONNECTION. The answer's body is the status of the request, a line end and the
 * answered content.
 */
public class CwHttpHandler implements Runnable, GatewayConstants, GatewayMessageConstants
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private Socket socket;
    private String mode;
    private int port;
    private IDLSocketListener socketManager;
    private int refusedStatus;

    public CwHttpHandler(Socket socket, String mode, int port, IDLSocketListener socketManager)
    {
        this.socket = socket;
        this.mode = mode;
        this.port = port;
        this.socketManager = socketManager;
    }

    public void run()
    {
        // try-with-resources closes the socket on every path; an error while reading or writing is
        // logged under the port, and the connection ends without a complete reply.
        try (Socket s = socket)
        {
            CwHttpRequestData request = read(s.getInputStream());
            int status;
            String body;
            try
            {
                body = handle(request);
                status = HttpConstants.HTTP_OKAY;
            }
            catch (HttpException e)
            {
                status = refusedStatus;
                body = e.getMsg();
            }
            // Only when HTTP tracing is on, logs the gateway name, the request type, the source
            // header (the text null when absent) and the status.
            if (HttpConstants.tracing > 0)
                CxContext.log.logMsg(CxContext.msgs.generateMsg(35014, 4, socketManager.getGatewayName(), request.requestType,
                                                                String.valueOf(request.headers.get(HttpConstants.CW_SOURCE_NAME)),
                                                                Integer.toString(status)));
            // Content-Length counts UTF-8 bytes, not characters: a body "é" is one character but
            // two bytes, so the header says 2.
            byte[] content = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write((HttpConstants.HTTP_VERSION + HttpConstants.CW_SPACE + status + HttpConstants.CW_SPACE
                       + HttpConstants.getStringMessage(status) + HttpConstants.CR_LF + HttpConstants.CONTENT_LENGTH
                       + HttpConstants.HEADER_DELIMITER + HttpConstants.CW_SPACE + content.length + HttpConstants.CR_LF
                       + HttpConstants.CR_LF).getBytes(StandardCharsets.UTF_8));
            out.write(content);
            out.flush();
        }
        catch (IOException | RuntimeException e)
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(HTTP_HANDLER_CREATE_ERROR, 6, String.valueOf(port), e.toString()));
        }
    }

    /**
     * The request line, the headers by name, and the body as the message of its request type.
     */
    private CwHttpRequestData read(InputStream in) throws IOException
    {
        CwHttpRequestData request = new CwHttpRequestData();
        // The method is the first token of the request line and the version the last, so POST /
        // HTTP/1.0 gives POST and HTTP/1.0.
        String[] requestLine = CwHttpDriver.readLine(in).split(HttpConstants.CW_SPACE);
        request.method = requestLine[0];
        request.version = requestLine[requestLine.length - 1];
        // Headers are read up to the empty line that ends them; a line without the delimiter, or
        // starting with it, is skipped.
        for (String line = CwHttpDriver.readLine(in); !line.isEmpty(); line = CwHttpDriver.readLine(in))
        {
            int colon = line.indexOf(HttpConstants.HEADER_DELIMITER);
            if (colon > 0)
                request.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        request.requestType = (String) request.headers.get(HttpConstants.CW_REQUEST_NAME);
        String length = (String) request.headers.get(HttpConstants.CONTENT_LENGTH);
        // Without Content-Length the body is empty; a length that is not a number raises
        // NumberFormatException, which run logs.
        String body = new String(in.readNBytes((length == null) ? 0 : Integer.parseInt(length)), StandardCharsets.UTF_8);
        String cookie = (String) request.headers.get(HttpConstants.CW_COOKIE);
        // CONSUME and DELIVERY bodies become business-object messages; any other type, a missing
        // one included, becomes an untyped message carrying that type.
        if (HttpConstants.CW_CONSUME.equals(request.requestType) || HttpConstants.CW_DELIVERY.equals(request.requestType))
            request.requestMsgObject = new BusObjMsgObject(body, cookie);
        else
            request.requestMsgObject = new UntypedMsgObject(body, cookie, request.requestType);
        return request;
    }

    /**
     * The answer's body; HttpException when the request is refused, with its status in
     * refusedStatus.
     */
    private String handle(CwHttpRequestData request) throws HttpException
    {
        boolean agent = GATEWAY_AGENT_MODE.equals(mode);
        String type = request.requestType;
        // Only POST and the request types of this gateway's mode pass, so a CONSUME sent to a
        // Controller gateway, or a GET of any type, gets 400.
        if (!HttpConstants.HTTP_POST.equals(request.method)
            || !(HttpConstants.CW_MAINTAINCONNECTION.equals(type) || (agent && HttpConstants.CW_CONSUME.equals(type))
                 || (!agent && (HttpConstants.CW_DELIVERY.equals(type) || HttpConstants.CW_ADMIN.equals(type)))))
            throw refusal(HttpConstants.HTTP_BAD_REQUEST, HttpConstants.getStringMessage(HttpConstants.HTTP_BAD_REQUEST));
        Object destination = request.headers.get(HttpConstants.CW_DEST_NAME);
        // A missing destination header and a destination with no link both give 403.
        CwHttpDriver link = (destination == null) ? null : (CwHttpDriver) routingTable.get(destination);
        if (link == null)
            throw refusal(HttpConstants.HTTP_FORBIDDEN, AGENT_NOT_LISTENED_FOR);
        // Every type but ADMIN needs the link to hold a pass phrase equal to the request's; a link
        // holding none refuses all of them with 401.
        if (!HttpConstants.CW_ADMIN.equals(type)
            && (link.getPassPhrase() == null
                || !link.getPassPhrase().equals(request.headers.get(HttpConstants.CW_CONTROL_PASS_PHRASE))))
            throw refusal(HttpConstants.HTTP_UNAUTHORIZED, WRONG_PASS_PHRASE);
        SyncDriverCallback callback = link.getCallback();
        try
        {
            if (request.requestMsgObject instanceof BusObjMsgObject)
            {
                BusObjMsgObject busObj = (BusObjMsgObject) request.requestMsgObject;
                // A fresh status descriptor is attached before the callback runs; the body is the
                // callback's status, a line end, then the message text.
                busObj.setReturnObj(new ReturnStatusDescriptor());
                int status = callback.receiverCallback(busObj);
                return status + HttpConstants.CR_LF + busObj.getMsg();
            }
            // Other requests answer with only the callback's result and a line end.
            return callback.receiverCallback((UntypedMsgObject) request.requestMsgObject) + HttpConstants.CR_LF;
        }
        catch (TransportException e)
        {
            throw refusal(HttpConstants.HTTP_INTERNAL_SERVER_ERROR, e.getMessage());
        }
    }

    private HttpException refusal(int status, int msgNumber)
    {
        // Builds the numbered message, logs it and uses its text as the reply body.
        CxExceptionObject msg = CxContext.msgs.generateMsg(msgNumber, 6);
        CxContext.log.logMsg(msg);
        return refusal(status, msg.getMsg());
    }

    private HttpException refusal(int status, String text)
    {
        // The caller throws the returned exception; storing the status here is what lets run send
        // it.
        refusedStatus = status;
        return new HttpException(text);
    }
}
