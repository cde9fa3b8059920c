package PrineVel;

import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.SystemManagement.DomainStateManager;
import PrineVel.Tracing.CxTracing;
import PrineVel.security.SecurityException;
import PrineVel.socketServices.CxSocketContext;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The process-wide context: message catalogues, config, log, trace, the domain state, the socket
 * context, the repository login and the JDBC drivers.
 */
public class CxContext
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static CxMsgFormat msgs;
    public static CxConfig config;
    /**
     * Starts as CxLogging(null), so logging works before setGlobalLogging runs.
     */
    public static CxLogging log = new CxLogging(null);
    public static CxTracing trace = new CxTracing();
    public static CxMsgFormat mapMsgs;
    public static Hashtable flowContextTable;
    public static InstanceQueue instanceQueue;
    private static CxHashMap transportContexts = new CxHashMap();
    public static DomainStateManager domainStateManager;
    public static CxSocketContext socketCtx;
    public static String userName;
    public static String userPassword;
    public static boolean resetCipherText;
    public static java.sql.Driver merantSQLDriver;
    public static java.sql.Driver merantSPYDriver;
    public static java.sql.Driver oracleThinDriver;

    /**
     * Set by setGlobalMessaging, which must run before setMapMessaging. Otherwise new File(null)
     * throws NullPointerException.
     */
    private static String messageFileName;

    public static void setGlobalMessaging(String fileName, String locale)
    {
        messageFileName = fileName;
        msgs = new CxMsgFormat(fileName);
    }

    /**
     * Loads the map messages, DLMs/messages/CwMapMessages.txt beside the message catalogue.
     */
    public static void setMapMessaging()
    {
        File dir = new File(new File(messageFileName).getAbsoluteFile().getParentFile(), CxConstant.DLM_MSGS_DIRECTORY);
        mapMsgs = new CxMsgFormat(new File(dir, CxConstant.GENERIC_CW_MAPMESSAGE_FILE).getPath());
    }

    /**
     * The instance queue orders the events of one instance.
     */
    public static void initGlobalInstanceQueue(String name)
    {
        instanceQueue = new InstanceQueue(name);
    }

    /**
     * Records the transport that serves the named connector in this process.
     */
    public static void updateTransportContext(String name, Object transport)
    {
        // Connectors may register from several threads, so the map is locked for each access.
        synchronized (transportContexts)
        {
            transportContexts.put(name, transport);
        }
    }

    public static Object getTransportContext(String name)
    {
        synchronized (transportContexts)
        {
            return transportContexts.get(name);
        }
    }

    public static void initFlowContextTable()
    {
        flowContextTable = new Hashtable();
    }

    /**
     * locale is a name such as en_US.
     */
    public static void setGlobalLocale(String locale)
    {
        // "en_US" becomes the tag "en-US", since forLanguageTag reads only hyphens.
        Locale.setDefault(Locale.forLanguageTag(locale.replace('_', '-')));
    }

    public static void initGlobalDomainStateManager()
    {
        domainStateManager = new DomainStateManager();
    }

    /**
     * The repository login given on the command line; resetCipherText tells that the stored
     * passwords must be entered again.
     */
    public static void setUserPassword(String login, String password, boolean reset)
    {
        userName = login;
        userPassword = password;
        resetCipherText = reset;
    }

    public static void initSocketContext() throws SecurityException
    {
        socketCtx = new CxSocketContext();
    }

    /**
     * Loads the branded SQL Server driver and the Oracle thin driver, each that is on the class
     * path, so that a connection of either kind finds its driver.
     */
    public static void initAllJDBCDrivers()
    {
        // A driver missing from the class path leaves its field null rather than failing startup.
        merantSQLDriver = loadDriver("com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver");
        oracleThinDriver = loadDriver("oracle.jdbc.driver.OracleDriver");
    }

    private static java.sql.Driver loadDriver(String className)
    {
        try
        {
            return (java.sql.Driver) Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            // Any reflection failure, including a missing class, gives null.
            return null;
        }
    }

    public static void setGlobalConfig(String configFileName, CxVersion version) throws CxConfigException
    {
        config = new CxConfig(configFileName, version);
    }

    public static CxVersion getInfrastructureVersion()
    {
        // Always the latest version, whatever the config file records.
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
