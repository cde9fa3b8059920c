/*
 * Runs the server main class as separate processes in a fresh temporary home, whose config and
 * repository schema setUp writes before each test. One test starts a long-lived server and checks
 * its log, its rewritten config and both CORBA engines. It then runs a second server under the
 * same name and expects a refusal; once the first has stopped, a new start must succeed. Other
 * tests check, by exit code, the options that end the run at once, and call the JDBC driver setup
 * in this JVM against the same home.
 */
package Server;

import static org.junit.Assert.*;

import PrineVel.CxContext;
import PrineVel.ProgramHome;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server program as its users start it: each run is a process of its own, with a home
 * made for it.
 */
public class InterchangeServerMainTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File home;
    private ProgramHome program;

    @Before
    public void setUp() throws Exception
    {
        home = dir.getRoot();
        program = new ProgramHome(home);
        program.writeConfig("InterchangeSystem.cfg", "T1", "T1REPOS");
        program.loadSchema("T1REPOS");
    }

    /**
     * start returns a running process that the caller must destroy; run below waits for the
     * process and returns its exit code.
     */
    private Process start(String... args) throws Exception
    {
        return program.start("Server.InterchangeServerMain", args);
    }

    private int run(String... args) throws Exception
    {
        return program.run("Server.InterchangeServerMain", args);
    }

    private String log() throws Exception
    {
        return program.read("InterchangeSystem.log");
    }

    private String waitForIor(File ior) throws Exception
    {
        // Waits up to 600 tries of 100 ms, about a minute, asserts that the file is there, and
        // waits one more second before reading the reference.
        for (int i = 0; i < 600 && !ior.exists(); i++)
            Thread.sleep(100);
        assertTrue(ior.exists());
        Thread.sleep(1000);
        return Files.readString(ior.toPath());
    }

    @Test
    public void serverServesItsAccessEngineAndRefusesASecondOfTheSameName() throws Exception
    {
        File ior = new File(home, "T1InterchangeServer.ior");
        Process first = start();
        try
        {
            String ref = waitForIor(ior);
            String log = log();
            assertTrue(log.contains("[MsgID: 22] [Mesg: Server T1, version 4.0.1.5, is starting.]"));
            assertTrue(log.contains("[MsgID: 30008]"));
            assertTrue(log.contains("[MsgID: 20]"));
            String cfg = program.read("InterchangeSystem.cfg");
            // After startup the config must hold an install id and a password entry, and no entry
            // whose value is the plain pw.
            assertTrue(cfg.contains("INSTALLID="));
            assertTrue(cfg.contains("*PASSWORD="));
            assertFalse(cfg.contains("=pw"));

            Properties props = new Properties();
            props.setProperty("org.omg.CORBA.ORBClass", "com.inprise.vbroker.orb.ORB");
            // Puts the client's directory inside the home, where the test then expects the PerfT1
            // entry.
            System.setProperty("vbroker.directory", new File(home, ".vbroker").getPath());
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(new String[0], props);
            assertFalse(IdlAccessInterfaces.IAccessEngineHelper.narrow(orb.string_to_object(ref))._non_existent());
            // Binds by server name instead of through the IOR, so the access engine and the named
            // engine must both be reachable.
            assertFalse(PrideTia.IEngineHelper.bind((com.inprise.vbroker.CORBA.ORB) orb, "T1")._non_existent());
            assertTrue(new File(home, ".vbroker/PerfT1").exists());
            orb.destroy();

            // -s wins over the other config's server name, so this is a second T1
            program.writeConfig("other.cfg", "OTHER", "T1REPOS");
            // The second run exits with 0 even though it does not start; the refusal shows only in
            // the log.
            assertEquals(0, run("-sT1", "-c" + new File(home, "other.cfg")));
            assertTrue(log().contains("[MsgID: 104] [Mesg: A server named T1 is already running.]"));
        }
        finally
        {
            first.destroy();
            // Waiting for the first process to exit before the restart means the new server does
            // not meet a live one of the same name.
            first.waitFor();
        }

        // Deleting the old IOR makes waitForIor wait for the file that the new server writes.
        ior.delete();
        Process again = start();
        try
        {
            waitForIor(ior);
        }
        finally
        {
            again.destroy();
        }
    }

    @Test
    public void optionsThatEndTheRunAtOnce() throws Exception
    {
        // -v ends with 0; an unknown option, a bare word and -pX each end with 1, and afterwards
        // the log must hold message 9.
        assertEquals(0, run("-v"));
        assertEquals(1, run("-x"));
        assertEquals(1, run("word"));
        assertEquals(1, run("-pX"));
        assertTrue(log().contains("[MsgID: 9]"));
    }

    @Test
    public void dbmsChoosesTheJdbcDriver() throws Exception
    {
        // initJdbcDriver runs inside this JVM, so the global messaging and config must be set
        // before it.
        CxContext.setGlobalMessaging(new File(home, "InterchangeSystem.txt").getPath(), "");
        CxContext.setGlobalConfig(new File(home, "InterchangeSystem.cfg").getPath(), CxContext.getInfrastructureVersion());
        InterchangeServerMain.initJdbcDriver("Oracle");
        assertTrue(CxContext.oracleThinDriver instanceof oracle.jdbc.driver.OracleDriver);
        // Clearing the field first makes the next assertion prove that the second call sets it.
        CxContext.merantSQLDriver = null;
        InterchangeServerMain.initJdbcDriver("sqlServer");
        assertTrue(CxContext.merantSQLDriver instanceof com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver);
    }
}
