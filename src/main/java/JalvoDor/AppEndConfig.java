package JalvoDor;

import PrineVel.CxConfigException;
import PrineVel.CxContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The connector's config: a properties file of the connector's properties. The agent reads
 * ConnectorClass, DeliveryTransport (MQ by default), ListenQueue and SendQueue, AgentTraceLevel,
 * UseDefaults, MessageFile, MasterName (set on a slave: the name of its master) and
 * SupportedBusObjects; for each supported business object X, X.Version, X.Attributes and
 * X.Defaults (comma lists, an empty default is none) and X.Subscriptions (the verbs subscribed).
 */
public class AppEndConfig
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The AgentTraceLevel; 0 when it is not set or not a number.
     */
    public static int traceLevel = 0;

    private static AppEndConfig theConfig;

    private Properties properties = new Properties();

    public AppEndConfig(String fileName) throws CxConfigException
    {
        try (FileInputStream in = new FileInputStream(fileName))
        {
            properties.load(in);
        }
        catch (IOException e)
        {
            throw new CxConfigException(CxContext.msgs.generateMsg(92, 7, fileName, e.toString()));
        }
        try
        {
            // A missing AgentTraceLevel passes null to parseInt, which also throws
            // NumberFormatException and so gives 0.
            traceLevel = Integer.parseInt(properties.getProperty("AgentTraceLevel"));
        }
        catch (NumberFormatException e)
        {
            traceLevel = 0;
        }
        // traceLevel is static, so the config made last sets it for every reader. A failed load
        // leaves the earlier config in place.
        theConfig = this;
    }

    public static AppEndConfig getConfig()
    {
        return theConfig;
    }

    /**
     * The value of the property, or null when it is not set.
     */
    public String getConfigProp(String name)
    {
        return properties.getProperty(name);
    }

    public boolean isThisASlave()
    {
        return properties.getProperty("MasterName") != null;
    }

    public Hashtable getAllConnectorAgentProperties()
    {
        // This is the live Properties, not a copy, so changes to it show in getConfigProp.
        return properties;
    }

    public String[] getSupportedBusObjNames()
    {
        return getListProp("SupportedBusObjects");
    }

    /**
     * The comma-separated values of the property, none when it is not set.
     */
    public String[] getListProp(String name)
    {
        String value = properties.getProperty(name);
        // A limit of -1 keeps empty fields, so "A,,B" gives three names. Values are not trimmed,
        // so spaces stay part of the names.
        return (value == null) ? new String[0] : value.split(",", -1);
    }
}
