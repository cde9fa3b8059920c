package PrineVel.socketServices;

import PrineVel.CxContext;
import PrineVel.security.SecurityException;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.NoSuchAlgorithmException;
import javax.net.ssl.SSLContext;

/**
 * Opens the server sockets of the server's components: plain for http, over the process's SSL
 * context for https.
 */
public class CxSocketContext
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private SSLContext sslContext;

    public CxSocketContext() throws SecurityException
    {
        try
        {
            sslContext = SSLContext.getDefault();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new SecurityException(CxContext.msgs.generateMsg(33021, 6, e.toString()));
        }
    }

    public ServerSocket getServerSocket(String componentType, String componentName, String scheme, int port)
        throws CWSocketException
    {
        try
        {
            if ("https".equalsIgnoreCase(scheme))
                return sslContext.getServerSocketFactory().createServerSocket(port);
            return new ServerSocket(port);
        }
        catch (IOException e)
        {
            throw new CWSocketException(CxContext.msgs.generateMsg(33020, 6, componentType, componentName,
                                                                   String.valueOf(port), e.toString()));
        }
    }
}
