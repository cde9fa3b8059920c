/*
 * Boots the server's engine once for the whole class on the database MONITORS, activates it under
 * the server's name on the named POA, and runs the ORB on a daemon thread. A second ORB then binds
 * an IEngine stub by that same name, so the first three tests poll monitors and change trace
 * settings through real CORBA calls. The engine, home and stub are shared by every test, so a test
 * that takes a pool session or raises a trace level undoes it in a finally block. The last two
 * tests build an IdlMonitorManager directly over a DomainStateManager of their own.
 */
package PrineVel.SystemManagement;

import static org.junit.Assert.*;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.EngineGlobals;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ProgramHome;
import Server.InterchangeServerMain;

import PrideTia.ICwServerException;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.IInterchangeTraceInfo;
import PrideTia.IMonitorManager;
import PrideTia.ITracingEnumeration;
import PrideTia.ITracingFilterEnum;
import PrideTia.MonitorValue;
import PrideTia.RequiredMonitorNames;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server's monitors and trace objects, reached by a CORBA client that binds the
 * server's engine by its name.
 */
public class MonitorsAndTracingTest
{
    /**
     * As a class rule, one folder lasts for every test in the class: the log and config written at
     * boot stay readable until the last test ends.
     */
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ProgramHome home;
    /**
     * The servant is activated under these bytes and the client binds by this name, so the two
     * must be the same string.
     */
    private static String server = InterchangeServerMain.getServerName();
    private static IEngine engine;

    @BeforeClass
    public static void serve() throws Exception
    {
        // This is set before the engine boots, so the ORB set up during boot already uses a
        // directory under the temporary folder.
        System.setProperty("vbroker.directory", new File(dir.getRoot(), ".vbroker").getPath());
        home = new ProgramHome(dir.getRoot());
        // bootEngine writes the config, loads the repository schema with no extra rows and calls
        // bootInit; the result is a local servant, not yet reachable by CORBA.
        Server.Engine servant = home.bootEngine("MONITORS");
        CxCorbaConfig.getNamedPOA().activate_object_with_id(server.getBytes(), servant);
        // orb.run() blocks while it serves requests, so it runs on its own thread. That thread is
        // a daemon so it does not keep the JVM alive after the tests end.
        Thread orb = new Thread(() -> CxCorbaConfig.getOrb().run());
        orb.setDaemon(true);
        orb.start();

        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "com.inprise.vbroker.orb.ORB");
        // This is a separate client ORB. Calls through the bound stub therefore go through the ORB
        // even though the servant lives in this process.
        org.omg.CORBA.ORB client = org.omg.CORBA.ORB.init(new String[0], props);
        engine = IEngineHelper.bind((com.inprise.vbroker.CORBA.ORB) client, server);
    }

    /**
     * Wraps each name in RequiredMonitorNames, polls the given member over CORBA, and keys the
     * answers by monitor name. If two answers share a name, only the last is kept.
     */
    private static Map<String, MonitorValue> poll(String memberId, String... names) throws Exception
    {
        RequiredMonitorNames[] required = new RequiredMonitorNames[names.length];
        for (int i = 0; i < names.length; i++)
            required[i] = new RequiredMonitorNames(names[i]);
        Map<String, MonitorValue> values = new HashMap<>();
        for (MonitorValue v : engine.IgetMonitorManager().IpollMonitors(server, memberId, required))
            values.put(v.name, v);
        return values;
    }

    /**
     * A linear search of the group's elements by name that returns null when no element matches.
     */
    private static String element(MonitorValue group, String name)
    {
        for (MonitorValue e : group.MonitorElements)
            if (e.name.equals(name))
                return e.value;
        return null;
    }

    @Test
    public void pollingGivesThePoolMonitorsAsSessionsAreTaken() throws Exception
    {
        String pools = "ServerDatabaseConnectionPools";
        String inUse = "ServerNumOfConnectionsInUse";
        String pool = EngineGlobals.BOOT_POOL_NAMES[EngineGlobals.REPOSITORY_POOL];
        // The name NoSuchMonitor is asked for on purpose: the check below expects an entry for it
        // whose value is null, not an exception.
        Map<String, MonitorValue> before = poll("0", pools, inUse, "NoSuchMonitor");
        assertNull(before.get(pools).value);
        // The pools monitor is a group: it has no value of its own and holds one element per boot
        // pool.
        assertEquals(EngineGlobals.BOOT_POOL_NAMES.length, before.get(pools).MonitorElements.length);
        assertNull(before.get("NoSuchMonitor").value);

        // Taking a repository session should raise both counters by one. For example, a pool
        // element of "2" and an in-use count of "5" should read "3" and "6". The session is
        // released in finally so later tests see the original counts.
        PersistentSession s = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL);
        try
        {
            Map<String, MonitorValue> after = poll("0", pools, inUse);
            assertEquals(Integer.parseInt(element(before.get(pools), pool)) + 1,
                         Integer.parseInt(element(after.get(pools), pool)));
            assertEquals(Integer.parseInt(before.get(inUse).value) + 1, Integer.parseInt(after.get(inUse).value));
        }
        finally
        {
            s.release();
        }
    }

    @Test
    public void unknownMemberAndNonNumericIdAreServerExceptions() throws Exception
    {
        try
        {
            // Member id "7" is refused with message number 26013.
            poll("7", "ServerHighWaterMark");
            fail();
        }
        catch (ICwServerException e)
        {
            assertEquals(26013, e.msgNumber);
        }
        try
        {
            // A member id that does not parse as a number is refused with a different message
            // number, 26001.
            poll("zero", "ServerHighWaterMark");
            fail();
        }
        catch (ICwServerException e)
        {
            assertEquals(26001, e.msgNumber);
        }
    }

    @Test
    public void traceLevelAndFilterSetOverCorbaChangeWhatIsWritten() throws Exception
    {
        IInterchangeTraceInfo db = null;
        int subsystems = 0;
        // Walks the whole enumeration to count the subsystems and keeps the DB_CONNECTIVITY one.
        // If that subsystem is missing, db stays null and the next check fails with a
        // NullPointerException.
        for (ITracingEnumeration e = engine.IgetTracingEnumeration(); e.IhasMoreElements(); subsystems++)
        {
            IInterchangeTraceInfo t = e.InextElement();
            if (t.IgetName().equals("DB_CONNECTIVITY"))
                db = t;
        }
        assertTrue(subsystems >= 2);
        assertFalse(db.IisEnabled());

        // Level 3 turns tracing on. The filter set here must then be the only one the filter
        // enumeration returns.
        db.IsetTraceFor(3);
        db.IsetFilter("Returning connection");
        ITracingFilterEnum filters = db.IgetAllFilters();
        assertEquals("Returning connection", filters.InextElement());
        assertFalse(filters.IhasMoreElements());
        try
        {
            // Taking and releasing a transaction-pool session makes the connectivity code trace.
            // The log must hold the filtered "Returning connection" line and must not hold the
            // other message.
            EngineGlobals.getPersistentSession(EngineGlobals.TRANSACTION_POOL).release();
        }
        finally
        {
            // Trace level and filter are reset even on failure, so other tests' pool activity does
            // not write to the shared log.
            db.IsetTraceFor(0);
            db.IremoveFilter("Returning connection");
        }
        String log = home.read("InterchangeSystem.log");
        assertTrue(log.contains("[SS: DB_CONNECTIVITY] Thread main: Returning connection"));
        assertFalse(log.contains("Nothing in MRU list"));
    }

    /** A manager whose indirect monitors may name connections(), which hands back a Monitor. */
    public static class ManagerWithIndirectValues extends IdlMonitorManager
    {
        public ManagerWithIndirectValues(DomainStateManager dsm)
        {
            super(dsm);
        }

        /**
         * IndirectGetMonitor finds this method by the name "connections". Each call returns a new
         * IntMonitor with the value 42.
         */
        public Monitor connections()
        {
            return new IntMonitor("connections", 42);
        }
    }

    @Test
    public void indirectMonitorsGiveTheirMethodsValueAndRefuseOtherReturnTypesOnEveryPoll() throws Exception
    {
        // "connections" returns a Monitor, so its value comes through as "42". "hashCode" returns
        // an int instead, so its value is null. The results are read by position, in the order the
        // monitors were put into the group.
        GroupMonitor group = new GroupMonitor("Indirect", true);
        group.value.put("Connections", new IndirectGetMonitor("Connections", "connections"));
        group.value.put("Hash", new IndirectGetMonitor("Hash", "hashCode"));
        IdlMonitorManager manager = new ManagerWithIndirectValues(new DomainStateManager());
        // The poll is run twice to check that the second poll gives the same answer, including the
        // refusal.
        for (int poll = 0; poll < 2; poll++)
        {
            MonitorValue[] values = manager.getSubMonitors(group, false);
            assertEquals("42", values[0].value);
            assertNull(values[1].value);
        }
    }

    @Test
    public void pollsOfTwoMembersAtOnceEachReadTheirOwnMember() throws Exception
    {
        // Two members share the name POLLS with ids 1 and 2. Both have an "After" monitor, with
        // values 1 and 2, so a poll that read the wrong member would be caught.
        DomainStateManager dsm = new DomainStateManager();
        DomainMember first = dsm.addMember("POLLS", 1);
        ((IntMonitor) first.addMonitor("Before", MonitorConstants.MONITOR_VALUE_INT)).value = 1;
        ((IntMonitor) first.addMonitor("After", MonitorConstants.MONITOR_VALUE_INT)).value = 1;
        ((IntMonitor) dsm.addMember("POLLS", 2).addMonitor("After", MonitorConstants.MONITOR_VALUE_INT)).value = 2;
        IdlMonitorManager manager = new IdlMonitorManager(dsm);
        MonitorValue[][] firstValues = new MonitorValue[1][];
        Thread poller;
        // Holding the first member's lock blocks any poll that synchronizes on that member.
        synchronized (first)
        {
            // the first poll waits inside the first member while the second poll runs
            poller = new Thread(() -> {
                try
                {
                    firstValues[0] = manager.IpollMonitors("POLLS", "1", new RequiredMonitorNames[] {
                        new RequiredMonitorNames("Before"), new RequiredMonitorNames("After") });
                }
                catch (ICwServerException e)
                {
                    // Runnable cannot throw checked exceptions, so the server exception is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            });
            poller.start();
            // Only the BLOCKED state shows the poller has reached the member's lock. Sleeping a
            // fixed time would not prove it.
            while (poller.getState() != Thread.State.BLOCKED)
                Thread.sleep(10);
            // This poll runs while member 1 is still locked. It must answer "2", so it neither
            // waits for member 1 nor reads its values.
            assertEquals("2", manager.IpollMonitors("POLLS", "2", new RequiredMonitorNames[] {
                new RequiredMonitorNames("After") })[0].value);
        }
        // If the poller failed or timed out, firstValues[0] stays null and the next line throws.
        poller.join(10000);
        assertEquals("1", firstValues[0][1].value);
    }
}
