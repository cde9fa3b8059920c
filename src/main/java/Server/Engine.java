/*
 * Implements the server's engine interface. bootInit brings up the connection cache, the temporary
 * tables, the monitor manager and the connector controllers. The other methods answer CORBA
 * clients from repository or runtime data, wrapping each result in a servant registered with
 * OrbObjActivator and returning the narrowed reference. Repository and XML failures reach clients
 * as ICxServerError with the message text and code 0. Only bootInit sets the monitor manager, and
 * the controllers it creates live in this engine's own RegistryService.
 */
package Server;

import Connector.Controller;
import Connector.ControllerEndConfig;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.EngineBootFailure;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.TemporaryPersistentEntity;
import PrineVel.SystemManagement.IdlMonitorManager;

import Model.IdlModelActivityElement;
import Model.ModelActivityElement;

import PrideTia.ICxServerError;
import PrideTia.IModelActivityElement;
import PrideTia.IModelActivityElementHelper;
import PrideTia.IEnginePOA;
import PrideTia.IMonitorManager;
import PrideTia.IMonitorManagerHelper;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposBusObjSpecVerbHelper;
import PrideTia.IReposCollTemplateEnum;
import PrideTia.IReposCollTemplateEnumHelper;
import PrideTia.IReposCollabEnum;
import PrideTia.IReposCollabEnumHelper;
import PrideTia.IReposCollaborationHelper;
import PrideTia.IReposCollaborationPOATie;
import PrideTia.IReposCollaborationTemplateHelper;
import PrideTia.IReposCollaborationTemplatePOATie;
import PrideTia.ITracingEnumeration;
import PrideTia.ITracingEnumerationHelper;

import Server.RepositoryServices.IdlReposBusObjSpecVerb;
import Server.RepositoryServices.IdlReposCollTemplateEnum;
import Server.RepositoryServices.IdlReposCollabEnum;
import Server.RepositoryServices.IdlReposCollaboration;
import Server.RepositoryServices.IdlReposCollaborationTemplate;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposScenario;
import Server.RepositoryServices.ReposVerb;
import Server.RepositoryServices.XMLNodes.XMLNodeDocument;
import Server.Trace.IdlTracingEnumeration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.SAXException;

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
     * Holds the boot-time controllers under their names with the kind Connector; each engine
     * instance has its own registry.
     */
    private RegistryService registry = new RegistryService();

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
     * cache with its boot pools, creates or upgrades the temporary tables, serves the monitor
     * manager of the domain and starts the controllers of the connectors.
     */
    public void bootInit() throws EngineBootFailure
    {
        // Runs before the try, so a failing boot step neither undoes nor skips this registration.
        CxContext.domainStateManager.addMember(serverName, 0);
        try
        {
            // The steps run in this order, and the first failure skips all later ones; for
            // example, with ignoreErrors a failed schema upgrade leaves the monitor manager unset
            // and no connector started.
            EngineGlobals.initConnectionCache();
            TemporaryPersistentEntity.createOrUpgradeSchema();
            monitorManager = IMonitorManagerHelper.narrow(OrbObjActivator.registerObject(
                new IdlMonitorManager(CxContext.domainStateManager)));
            startConnectors();
        }
        catch (InterchangeExceptions e)
        {
            // Without ignoreErrors, the failure's message object becomes the EngineBootFailure;
            // with it, the message is only logged and bootInit returns normally.
            if (!ignoreErrors)
                throw new EngineBootFailure(e.getExceptionObject());
            CxContext.log.logMsg(e.getExceptionObject());
        }
    }

    /**
     * Creates a controller for each connector of the repository and registers it under its name,
     * then starts each controller of the registry; one that cannot start is logged.
     */
    private void startConnectors() throws InterchangeExceptions
    {
        // Any exception while reading configs, building controllers or inserting them ends
        // startConnectors before any controller is started.
        CxVector configs = ControllerEndConfig.retrieveAll();
        for (int i = 0; i < configs.size(); i++)
        {
            Controller controller = new Controller((ControllerEndConfig) configs.elementAt(i));
            registry.insert(controller.getName(), controller, "Connector");
        }
        RegistryEnumeration objects;
        // The snapshot is taken under the lock of the registry's table and walked outside it, so
        // the controller starts below do not hold that lock.
        synchronized (registry.getRegistryTable())
        {
            objects = new RegistryEnumeration(Collections.enumeration(new ArrayList(registry.values())));
        }
        while (objects.hasMoreElements())
        {
            Object object = objects.nextElement();
            // Registry entries that are not controllers are passed over.
            if (object instanceof Controller)
            {
                Controller controller = (Controller) object;
                try
                {
                    controller.start();
                }
                catch (InterchangeExceptions e)
                {
                    // One controller's failure is logged as message 14303 with its name, and the
                    // loop goes on, so the boot still counts as successful.
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(14303, 6, controller.getName(), e.getMessage()));
                }
            }
        }
    }

    public IMonitorManager IgetMonitorManager()
    {
        // Null until bootInit has reached the monitor-manager step.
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
            // Each call registers a new servant over the trace objects as they stand at that
            // moment; the activation error's text goes to the log.
            return ITracingEnumerationHelper.narrow(OrbObjActivator.registerObject(
                new IdlTracingEnumeration(CxContext.trace.getAllTraceObjects())));
        }
        catch (CorbaActiveObjException e)
        {
            CxContext.log.logMsg(e.getMessage());
            return null;
        }
    }

    /**
     * A new enumeration of the collaborations of the repository.
     */
    public IReposCollabEnum IgetCollaborations() throws ICxServerError
    {
        try
        {
            // Each collaboration gets its own tie servant, registered and narrowed one by one; a
            // failure on any element ends the whole call with ICxServerError.
            CxVector collaborations = ReposCollaboration.retrieveAll();
            CxVector references = new CxVector(collaborations.size());
            for (int i = 0; i < collaborations.size(); i++)
                references.addElement(IReposCollaborationHelper.narrow(OrbObjActivator.registerObject(
                    new IReposCollaborationPOATie(new IdlReposCollaboration((ReposCollaboration) collaborations.elementAt(i))))));
            // The enumeration servant walks the collected references in retrieveAll's order, which
            // is sorted by collaboration name.
            return IReposCollabEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollabEnum(references.elements())));
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * A new enumeration of the collaboration templates of the repository.
     */
    public IReposCollTemplateEnum IgetCollaborationTemplates() throws ICxServerError
    {
        try
        {
            // Built the same way as the collaborations: one tie servant per template, then a
            // single enumeration servant over their references.
            CxVector templates = ReposCollaborationTemplate.retrieveAll();
            CxVector references = new CxVector(templates.size());
            for (int i = 0; i < templates.size(); i++)
                references.addElement(IReposCollaborationTemplateHelper.narrow(OrbObjActivator.registerObject(
                    new IReposCollaborationTemplatePOATie(
                        new IdlReposCollaborationTemplate((ReposCollaborationTemplate) templates.elementAt(i))))));
            return IReposCollTemplateEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollTemplateEnum(references.elements())));
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * The verb of a business object's spec in the repository.
     */
    public IReposBusObjSpecVerb IgetBusObjSpecVerb(String busObjName, String verb) throws ICxServerError
    {
        try
        {
            // Any InterchangeExceptions from the lookup or the registration becomes an
            // ICxServerError carrying the message and code 0.
            return IReposBusObjSpecVerbHelper.narrow(OrbObjActivator.registerObject(
                new IdlReposBusObjSpecVerb(ReposVerb.retrieve(busObjName, verb))));
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public String IqueryRuntimeEntities(String query) throws ICxServerError
    {
        try
        {
            // Both the query and the answer are XML text; SAX parse errors reach the client the
            // same way as repository errors.
            return XMLNodeDocument.query(query);
        }
        catch (InterchangeExceptions | SAXException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public void IupdateRuntimeEntities(String update, String action) throws ICxServerError
    {
        try
        {
            // Both strings go to XMLNodeDocument.update as given; nothing is returned, so success
            // simply means that no ICxServerError was thrown.
            XMLNodeDocument.update(update, action);
        }
        catch (InterchangeExceptions | SAXException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * Reads the scenario's definition and serves the activity elements of its process model.
     */
    public IModelActivityElement[] IgetModelActivityElements(String scenario) throws ICxServerError
    {
        try
        {
            // The array holds one reference per element, in list order; an empty list gives an
            // empty array, not null.
            List elements = ReposScenario.readModelActivityElements(scenario);
            IModelActivityElement[] references = new IModelActivityElement[elements.size()];
            for (int i = 0; i < references.length; i++)
                references[i] = IModelActivityElementHelper.narrow(OrbObjActivator.registerObject(
                    new IdlModelActivityElement((ModelActivityElement) elements.get(i))));
            return references;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
}
