package PrineVel.WebServices;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.InitGatewayFailedException;
import PrineVel.Messaging.Http.CwHttpConfig;
import PrineVel.security.SecurityException;
import PrineVel.socketServices.CWSocketException;

import java.io.File;

/**
 * The web gateway of this process, in Agent or Controller mode: one SocketListener on each port
 * of the component's HTTP/LISTEN_PORT (a comma list), named by HTTP/WEB_GATEWAY_NAME. Its
 * settings are those of the WEBGATEWAY section of webgateway.cfg in the user's home: SSL_ENABLED
 * (true for https), KEYSTORE_LOCATION and KEYSTORE_PASSWORD, TRACE_LEVEL.
 */
public class IDLSocketListener implements GatewayConstants, GatewayMessageConstants
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The one gateway of the process, set only under the lock of getGateway.
     */
    private static IDLSocketListener gateway;

    private String gatewayName;
    private String url;

    /**
     * The gateway of this process, started by the first component that asks for it.
     */
    public static synchronized IDLSocketListener getGateway(String componentType, String componentName, String mode)
        throws InitGatewayFailedException
    {
        // Later callers get the first gateway, whatever component, name or mode they pass.
        if (gateway == null)
            gateway = new IDLSocketListener(componentType, componentName, mode);
        return gateway;
    }

    private IDLSocketListener(String componentType, String componentName, String mode) throws InitGatewayFailedException
    {
        try
        {
            CxConfig settings = new CxConfig(System.getProperty("user.home") + File.separator + CONFIG_FILE_NAME,
                                             CxContext.getInfrastructureVersion());
            // A missing SSL_ENABLED setting reads as null here, so the gateway then serves http.
            boolean ssl = "true".equalsIgnoreCase(setting(settings, SSL_ENABLED_ATTRIBUTE));
            String keyStore = setting(settings, KEYSTORE_LOCATION_ATTRIBUTE);
            String level = setting(settings, TRACE_LEVEL_ATTRIBUTE);
            // With no TRACE_LEVEL, tracing is 0. A value that is not a number throws
            // NumberFormatException, which is not caught here.
            HttpConstants.tracing = (level == null) ? 0 : Integer.parseInt(level);
            gatewayName = CxContext.config.getAttrValue(CwHttpConfig.SUBSYSTEM_NAME, CwHttpConfig.AGENTGATEWAYNAME);
            HttpConstants.gatewayName = gatewayName;
            // For example, "8080, 8081" gives two ports; port() trims the spaces.
            String[] ports = CxContext.config.getAttrValue(CwHttpConfig.SUBSYSTEM_NAME, CwHttpConfig.AGENTPORT).split(",");
            String protocol = ssl ? "https" : "http";
            // Every port is verified before the socket context is touched or any listener starts.
            for (int i = 0; i < ports.length; i++)
                HttpConstants.verifyGatewayParameters(gatewayName, port(ports[i]), protocol + "://localhost:" + port(ports[i]),
                                                      keyStore);
            // The URL names only the first port of the list.
            url = protocol + "://localhost:" + port(ports[0]);
            // The process shares one socket context. Its key store is set before any listener
            // opens a server socket.
            if (CxContext.socketCtx == null)
                CxContext.initSocketContext();
            // The key store password is read only when SSL is on.
            if (ssl)
                CxContext.socketCtx.setKeyStore(keyStore, setting(settings, KEYSTORE_PASSWORD_ATTRIBUTE));
            for (int i = 0; i < ports.length; i++)
            {
                int port = port(ports[i]);
                // Only GATEWAY_AGENT_MODE gives true; any other mode gives false.
                new SocketListener(componentType, componentName, GATEWAY_AGENT_MODE.equals(mode), null, port, this, ssl).start();
                CxContext.log.logMsg(CxContext.msgs.generateMsg(35013, 5, gatewayName, Integer.toString(port), mode));
            }
        }
        catch (CxConfigException | SecurityException | CWSocketException e)
        {
            // The constructor throws before the assignment in getGateway, so gateway stays null
            // and the next call tries again.
            throw new InitGatewayFailedException(e.getExceptionObject());
        }
    }

    /**
     * The port number, or -1 when it is not a number, which the parameter check refuses.
     */
    private static int port(String port)
    {
        try
        {
            return Integer.parseInt(port.trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    /**
     * A missing setting and a configuration failure both read as null.
     */
    private static String setting(CxConfig settings, String key)
    {
        try
        {
            return settings.getAttrValue(SUBSYSTEM_NAME_ATTRIBUTE, key);
        }
        catch (CxConfigException e)
        {
            return null;
        }
    }

    public String getGatewayName()
    {
        return gatewayName;
    }

    /**
     * Where the other end reaches this gateway: its protocol, host and first port.
     */
    public String getUrl()
    {
        return url;
    }
}
