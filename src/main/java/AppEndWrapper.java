import JalvoDor.Agent;
import JalvoDor.AppEnd;
import JalvoDor.AppEndConfig;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Starts the agent of a connector: AppEndWrapper CONNECTOR_NAME CONNECTOR_CONFIG_FILE. The
 * messages, messaging settings and tracing are those of InterchangeSystem.txt and
 * InterchangeSystem.cfg in the user's home, as for the server; the log goes to the console.
 */
public class AppEndWrapper
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static void main(String[] args)
    {
        String home = System.getProperty("user.home");
        // Messaging is set up first, outside the try, so an error from the steps below can be
        // logged as a message.
        CxContext.setGlobalMessaging(home + "/InterchangeSystem.txt", "");
        try
        {
            CxContext.setGlobalConfig(home + "/InterchangeSystem.cfg", CxContext.getInfrastructureVersion());
            CxContext.setGlobalTracing();
            // args[0] is the connector name and args[1] the config file. With fewer arguments an
            // ArrayIndexOutOfBoundsException is thrown, which the catch does not take.
            new AppEnd(args[0]);
            new Agent(args[0], new AppEndConfig(args[1])).init();
        }
        catch (InterchangeExceptions e)
        {
            CxContext.log.logMsg(e);
            // Any startup failure exits with status 1.
            System.exit(1);
        }
        // An agent on IIOP serves the server's requests from here on.
        if (CxCorbaConfig.getOrb() != null)
            CxCorbaConfig.getOrb().run();
    }
}
