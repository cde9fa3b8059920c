package Server;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.EngineBootFailure;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.TemporaryPersistentEntity;

import PrideTia.IEnginePOA;

/**
 * The server's engine, served as PrideTia::IEngine under the server's name. bootInit creates and
 * starts the parts of the server that nothing else starts.
 */
public class Engine extends IEnginePOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String serverName;
    private boolean ignoreErrors;

    /**
     * With ignoreErrors, a part that fails to start is logged and the boot goes on.
     */
    public Engine(String serverName, boolean ignoreErrors)
    {
        this.serverName = serverName;
        this.ignoreErrors = ignoreErrors;
    }

    /**
     * Registers the server as member 0 of its domain, then creates the repository connection
     * cache with its boot pools and creates or upgrades the temporary tables.
     */
    public void bootInit() throws EngineBootFailure
    {
        CxContext.domainStateManager.addMember(serverName, 0);
        try
        {
            EngineGlobals.initConnectionCache();
            TemporaryPersistentEntity.createOrUpgradeSchema();
        }
        catch (InterchangeExceptions e)
        {
            if (!ignoreErrors)
                throw new EngineBootFailure(e.getExceptionObject());
            CxContext.log.logMsg(e.getExceptionObject());
        }
    }
}
