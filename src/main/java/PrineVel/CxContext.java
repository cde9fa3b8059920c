package PrineVel;

import PrineVel.Tracing.CxTracing;

/**
 * The process-wide context: message catalogue, config, log and trace.
 */
public class CxContext
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static CxMsgFormat msgs;
    public static CxConfig config;
    public static CxLogging log = new CxLogging(null);
    public static CxTracing trace = new CxTracing();

    public static void setGlobalMessaging(String messageFileName, String locale)
    {
        msgs = new CxMsgFormat(messageFileName);
    }

    public static void setGlobalConfig(String configFileName, CxVersion version) throws CxConfigException
    {
        config = new CxConfig(configFileName, version);
    }

    public static CxVersion getInfrastructureVersion()
    {
        return CxVersion.LATESTVERSION;
    }

    public static void setGlobalLogging(String logFileName)
    {
        log = new CxLogging(logFileName);
    }

    public static void setGlobalTracing()
    {
        trace = new CxTracing();
    }
}
