/*
 * Boots an engine in this JVM over a repository seeded with two templates, three collaborations
 * and one verb. It activates the engine on the named POA under the server name, runs the ORB on a
 * daemon thread and binds a client engine by that name, once for the whole class. All tests share
 * that engine and its database, so state carries from one test to the next, and each test reads
 * collaborations by position from a fresh enumeration. The tests cover templates and
 * collaborations, a verb, refused levels and saves, user connection pools through runtime-entity
 * XML, and a scenario's activity elements.
 */
package Server.RepositoryServices;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.IModelActivityElement;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposCollTemplateEnum;
import PrideTia.IReposCollabEnum;
import PrideTia.IReposCollaboration;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.ProgramHome;
import Server.InterchangeServerMain;

/**
 * The repository's collaborations, templates and verbs, its runtime entities and a
 * scenario's process model, as a CORBA client of the running server reads and changes them.
 */
public class ReposEngineTest
{
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ProgramHome home;
    private static IEngine engine;

    @BeforeClass
    public static void serve() throws Exception
    {
        // Set before the engine boots, so that both server and client use a directory inside the
        // temporary folder.
        System.setProperty("vbroker.directory", new File(dir.getRoot(), ".vbroker").getPath());
        home = new ProgramHome(dir.getRoot());
        Server.Engine servant = home.bootEngine("COLLABS",
            "INSERT INTO CxReposCollabTemplates VALUES ('Sync')", "INSERT INTO CxReposCollabTemplates VALUES ('Audit')",
            "INSERT INTO CxReposCollaborations VALUES ('SyncOrders', 'Sync', 0, 'Unconfigured', 0, 1, 1, 0, 0, 'ConnA,ConnB')",
            "INSERT INTO CxReposCollaborations VALUES ('SyncStock', 'Sync', 1, 'Running', 1, 2, 2, 1, 0, 'ConnA')",
            "INSERT INTO CxReposCollaborations VALUES ('TrialAudit', 'Audit', 0, NULL, 0, 0, 0, 0, 0, NULL)",
            "INSERT INTO CxReposBusObjVerbs VALUES ('Customer', 'Create', 1, 'table=CUST', 'NewCustomer')");
        String server = InterchangeServerMain.getServerName();
        // The object id is the bytes of the server name, the same name the client binds to below.
        CxCorbaConfig.getNamedPOA().activate_object_with_id(server.getBytes(), servant);
        // ORB.run blocks, so it runs on a daemon thread that does not keep the JVM alive after the
        // tests.
        Thread orb = new Thread(() -> CxCorbaConfig.getOrb().run());
        orb.setDaemon(true);
        orb.start();
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "com.inprise.vbroker.orb.ORB");
        engine = IEngineHelper.bind((com.inprise.vbroker.CORBA.ORB) org.omg.CORBA.ORB.init(new String[0], props), server);
    }

    /**
     * Drains a fresh enumeration on each call, so a later call sees what Isave wrote.
     */
    private static List<IReposCollaboration> collaborations() throws Exception
    {
        List<IReposCollaboration> list = new ArrayList<>();
        IReposCollabEnum e = engine.IgetCollaborations();
        while (e.IhasMoreElements())
            list.add(e.InextElement());
        return list;
    }

    @Test
    public void collaborationsAreListedChangedAndSaved() throws Exception
    {
        List<String> templates = new ArrayList<>();
        IReposCollTemplateEnum t = engine.IgetCollaborationTemplates();
        while (t.IhasMoreElements())
            templates.add(t.InextElement().Iname());
        // The templates were inserted as Sync then Audit and are listed as Audit then Sync.
        assertEquals(List.of("Audit", "Sync"), templates);

        // Positions 0, 1 and 2 hold SyncOrders, SyncStock and TrialAudit, which is both their
        // insertion order and their name order.
        IReposCollaboration orders = collaborations().get(0);
        assertEquals("SyncOrders", orders.Iname());
        assertEquals("Sync", orders.IfromTemplate());
        assertFalse(orders.IisConfigured());
        assertEquals(1, orders.IgetTranLevel());
        orders.IisConfigured(true);
        orders.IConfiguredStatus("Running");
        orders.IsetEffectiveTranLevel(3);
        orders.IsetCollaborationTraceLevel(4);
        // Replaces ConnB with ConnC among the bound connectors; Isave below writes this and the
        // other changes.
        orders.IupdateConnectorNames("ConnB", "ConnC");
        orders.IsetInTransitPersistence(true);
        orders.Isave();

        IReposCollaboration reread = collaborations().get(0);
        assertTrue(reread.IisConfigured());
        assertEquals("Running", reread.IConfiguredStatus());
        assertEquals(3, reread.IgetTranLevel());
        assertEquals(4, reread.IgetCollaborationTraceLevel());
        assertTrue(reread.IgetInTransitPersistence());
        // SyncStock also reads in-transit persistence as true after SyncOrders was saved.
        assertTrue(collaborations().get(1).IgetInTransitPersistence());
        try
        {
            // After the save ConnB is no longer bound, so replacing it again is refused.
            reread.IupdateConnectorNames("ConnB", "ConnD");
            fail();
        }
        catch (ICxServerError e)
        {
            assertTrue(e.msgText.contains("is not bound to connector ConnB"));
        }
    }

    @Test
    public void verbIsReadAndSet() throws Exception
    {
        IReposBusObjSpecVerb verb = engine.IgetBusObjSpecVerb("Customer", "Create");
        assertEquals("Create", verb.Iname());
        // Reads the verb row seeded for Customer.Create; the setters below show at once through
        // the same reference.
        assertTrue(verb.IsubscribesEvents());
        assertEquals("NewCustomer", verb.IscenarioName());
        verb.IscenarioName("Onboarding");
        verb.IappSpecificInfo("table=CLIENT");
        assertEquals("Onboarding", verb.IscenarioName());
        assertEquals("table=CLIENT", verb.IappSpecificInfo());
        try
        {
            // Customer has only the Create verb, so asking for Delete is refused with an error
            // that names both.
            engine.IgetBusObjSpecVerb("Customer", "Delete");
            fail();
        }
        catch (ICxServerError e)
        {
            assertTrue(e.msgText.contains("No verb Customer.Delete"));
        }
    }

    @Test
    public void invalidLevelsAndSavingAGoneCollaborationAreRefused() throws Exception
    {
        IReposCollaboration trial = collaborations().get(2);
        try
        {
            // A negative transaction level is refused with an error that quotes the value.
            trial.IsetTranLevel(-1);
            fail();
        }
        catch (ICxServerError e)
        {
            assertTrue(e.msgText.contains("-1 is not a valid transaction level"));
        }
        // Deleting the row behind the live reference makes its save fail with message type 4,
        // naming the collaboration.
        home.sql("COLLABS", "DELETE FROM CxReposCollaborations WHERE name = 'TrialAudit'");
        try
        {
            trial.Isave();
            fail();
        }
        catch (ICwServerException e)
        {
            assertEquals(4, e.msgType);
            assertTrue(e.msgText.contains("No collaboration TrialAudit"));
        }
    }

    @Test
    public void userConnectionPoolIsInsertedQueriedAndDeleted() throws Exception
    {
        String pool = "<UserConnectionPool name=\"Reports\" minAllocation=\"1\"/>";
        // Inserts a user connection with a single pool, using the repository's own JDBC URL and
        // the credentials ics and pw.
        engine.IupdateRuntimeEntities("<UserConnectionCache><UserConnection maxAllocation=\"5\"><ConnectionConfig jdbcUrl=\""
            + home.jdbcUrl("COLLABS") + "\" username=\"ics\" password=\"pw\"/>" + pool + "</UserConnection></UserConnectionCache>", "insert");
        // Two queries in one request, the pool's config and its validation; the answer must carry
        // both and never the password.
        String answer = engine.IqueryRuntimeEntities("<RuntimeEntitiesQuery><UserConnectionPoolQuery name=\"Reports\"/>"
            + "<UserConnectionPoolQuery name=\"Reports\" request=\"validate\"/></RuntimeEntitiesQuery>");
        assertTrue(answer, answer.contains("name=\"Reports\" url=\"" + home.jdbcUrl("COLLABS") + "\" username=\"ics\" maxAllocation=\"5\""));
        assertTrue(answer, answer.contains("result=\"true\""));
        assertFalse(answer.contains("pw"));

        // With an empty action the command attribute delete applies, so the pool is gone
        // afterwards.
        engine.IupdateRuntimeEntities("<UserConnectionCache command=\"delete\"><UserConnection><ConnectionConfig jdbcUrl=\""
            + home.jdbcUrl("COLLABS") + "\" username=\"ics\" password=\"pw\"/>" + pool + "</UserConnection></UserConnectionCache>", "");
        try
        {
            engine.IqueryRuntimeEntities("<RuntimeEntitiesQuery><UserConnectionPoolQuery name=\"Reports\"/></RuntimeEntitiesQuery>");
            fail();
        }
        catch (ICxServerError e)
        {
            assertTrue(e.msgText, e.msgText.contains("Reports"));
        }
        try
        {
            // A user connection without a ConnectionConfig cannot be inserted.
            engine.IupdateRuntimeEntities("<UserConnectionCache><UserConnection>" + pool + "</UserConnection></UserConnectionCache>", "insert");
            fail();
        }
        catch (ICxServerError e)
        {
            assertTrue(e.msgText.contains("needs a configuration with a URL, a user name and a password"));
        }
    }

    @Test
    public void scenarioModelActivityElementsAreServed() throws Exception
    {
        // A minimal definition with one initial node and one action node; the action comes back as
        // the second element.
        IModelActivityElement[] elements = engine.IgetModelActivityElements("<ScenarioDefinition><Scenario><Diagram><Nodes>"
            + "<InitialNode><PseudoState><Node><ModelActivityElement Type=\"1\"><ModelElement GraphicsId=\"1\"/>"
            + "</ModelActivityElement></Node></PseudoState></InitialNode><ActionNode><ProcessStep><Node>"
            + "<ModelActivityElement Type=\"2\"><Label>Prepare</Label><ModelElement GraphicsId=\"2\"/></ModelActivityElement>"
            + "</Node></ProcessStep></ActionNode></Nodes></Diagram></Scenario></ScenarioDefinition>");
        assertEquals(2, elements.length);
        assertEquals(2, elements[1].IgetType());
        assertEquals("Prepare", elements[1].IgetLabel());
        // A label set on the returned element reads back at once.
        elements[1].IsetLabel("Check");
        assertEquals("Check", elements[1].IgetLabel());
        try
        {
            // A document whose root is not ScenarioDefinition is refused with a message that names
            // that root.
            engine.IgetModelActivityElements("<Scenario/>");
            fail();
        }
        catch (ICxServerError e)
        {
            assertTrue(e.msgText, e.msgText.contains("ScenarioDefinition"));
        }
    }
}
