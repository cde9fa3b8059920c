package Server;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.EngineBootFailure;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.TemporaryPersistentEntity;

import PrineVel.SystemManagement.IdlMonitorManager;

import PrideTia.IEnginePOA;
import PrideTia.IMonitorManager;
import PrideTia.IMonitorManagerHelper;
import PrideTia.ITracingEnumeration;
import PrideTia.ITracingEnumerationHelper;

import Server.Trace.IdlTracingEnumeration;

/**
 * The server's engine, served as PrideTia::IEngine under the server's name. bootInit creates and
 * starts the parts of the server that nothing else starts.
 */
public class Engine extends IEnginePOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String serverName;
    private boolean ignoreErrors;
    private IMonitorManager monitorManager;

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
     * cache with its boot pools, creates or upgrades the temporary tables, and serves the monitor
     * manager of the domain.
     */
    public void bootInit() throws EngineBootFailure
    {
        CxContext.domainStateManager.addMember(serverName, 0);
        try
        {
            EngineGlobals.initConnectionCache();
            TemporaryPersistentEntity.createOrUpgradeSchema();
            monitorManager = IMonitorManagerHelper.narrow(OrbObjActivator.registerObject(
                new IdlMonitorManager(CxContext.domainStateManager)));
        }
        catch (InterchangeExceptions e)
        {
            if (!ignoreErrors)
                throw new EngineBootFailure(e.getExceptionObject());
            CxContext.log.logMsg(e.getExceptionObject());
        }
    }

    public IMonitorManager IgetMonitorManager()
    {
        return monitorManager;
    }

    /**
     * A new enumeration of the trace objects of the server's subsystems; null when it cannot be
     * served.
     */
    public ITracingEnumeration IgetTracingEnumeration()
    {
        try
        {
            return ITracingEnumerationHelper.narrow(OrbObjActivator.registerObject(
                new IdlTracingEnumeration(CxContext.trace.getAllTraceObjects())));
        }
        catch (CorbaActiveObjException e)
        {
            CxContext.log.logMsg(e.getMessage());
            return null;
        }
    }
}
