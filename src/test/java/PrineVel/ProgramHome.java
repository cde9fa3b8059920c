package PrineVel;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * A home for a program run as its users run it, in a process of its own: the message catalogue is
 * there, and the config is written there.
 */
public class ProgramHome
{
    public final File dir;

    public ProgramHome(File dir) throws Exception
    {
        this.dir = dir;
        // Files.copy without REPLACE_EXISTING throws if the catalogue is already there, so only
        // one ProgramHome can be made per directory. The source path is relative to the working
        // directory.
        Files.copy(Path.of("src/main/resources/InterchangeSystem.txt"), dir.toPath().resolve("InterchangeSystem.txt"));
    }

    public String jdbcUrl(String sid)
    {
        return "jdbc:oracle:thin:@localhost:1521:" + sid;
    }

    /**
     * A config of this server name whose boot pools and repository use the database of this
     * SID, with a plain password, and whose messaging is MQ.
     */
    public void writeConfig(String file, String serverName, String sid) throws Exception
    {
        StringBuilder cfg = new StringBuilder("[INTERCHANGE]\nSERVER_NAME=" + serverName
            + "\n[DB_CONNECTIVITY]\nDBMS=Oracle\nDRIVER=oracle.jdbc.driver.OracleDriver\n");
        // Every boot pool points at the same database, with the user and password that sql() logs
        // in with.
        for (String section : EngineGlobals.BOOT_POOL_NAMES)
            cfg.append("[" + section + "]\nDATA_SOURCE_NAME=" + jdbcUrl(sid) + "\nUSER_NAME=ics\nPASSWORD=pw\n");
        cfg.append("[MESSAGING]\nMESSAGING_TYPE=MQSERIES\nQUEUE_MANAGER=QM1\nHOST_NAME=localhost\nCLIENT_CHANNEL=CH1\n");
        Files.writeString(dir.toPath().resolve(file), cfg);
    }

    /**
     * Runs SQL on the database of this SID as the configs' user, through the Oracle driver
     * stand-in, whose databases are in this home.
     */
    public void sql(String sid, String... statements) throws Exception
    {
        // This is a JVM-wide property, so it is set on every call. Connections then reach this
        // home's databases even after another home has set it.
        System.setProperty("oracle.standin.dir", new File(dir, "oracle-h2").getPath());
        Properties login = new Properties();
        login.setProperty("user", "ics");
        login.setProperty("password", "pw");
        try (Connection c = new oracle.jdbc.driver.OracleDriver().connect(jdbcUrl(sid), login);
             Statement s = c.createStatement())
        {
            // Statements run in order on one Statement. The first failure throws and skips the
            // rest, and the connection is closed either way.
            for (String statement : statements)
                s.execute(statement);
        }
    }

    /**
     * Loads the repository schema that ships with the server.
     */
    public void loadSchema(String sid) throws Exception
    {
        // Each file goes to the database as one statement string. listFiles gives no defined
        // order, so no schema file may depend on another having run first.
        for (File f : new File("src/main/resources/sql").listFiles())
            sql(sid, Files.readString(f.toPath()));
    }

    /**
     * Boots the server's engine in this process, as InterchangeServerMain does, on the database
     * of this SID with the repository schema loaded and these rows added, and logging to
     * InterchangeSystem.log.
     */
    public Server.Engine bootEngine(String sid, String... rows) throws Exception
    {
        // The config names the server just as the Engine below is named, so the engine finds its
        // own settings.
        writeConfig("InterchangeSystem.cfg", Server.InterchangeServerMain.getServerName(), sid);
        return bootEngineWithConfig(sid, rows);
    }

    /**
     * The same, with the config already written.
     */
    public Server.Engine bootEngineWithConfig(String sid, String... rows) throws Exception
    {
        // The schema is loaded before the rows, so the rows can go into repository tables.
        loadSchema(sid);
        sql(sid, rows);
        // This is the catalogue the constructor copied into this home.
        CxContext.setGlobalMessaging(new File(dir, "InterchangeSystem.txt").getPath(), "");
        CxContext.setGlobalConfig(new File(dir, "InterchangeSystem.cfg").getPath(), CxContext.getInfrastructureVersion());
        CxContext.setGlobalLogging(new File(dir, "InterchangeSystem.log").getPath());
        CxContext.setGlobalTracing();
        CxContext.initGlobalInstanceQueue("Relationship Services");
        CxContext.initGlobalDomainStateManager();
        CxContext.initAllJDBCDrivers();
        Server.InterchangeServerMain.initJdbcDriver("Oracle");
        PrineVel.CorbaServices.CxCorbaConfig.setOrb(null, new String[0]);
        Server.Engine engine = new Server.Engine(Server.InterchangeServerMain.getServerName(), false);
        engine.bootInit();
        return engine;
    }

    public Process start(String mainClass, String... args) throws Exception
    {
        // The child takes this home as its user.home and runs on this JVM's class path.
        List<String> cmd = new ArrayList<>(List.of("java", "-Duser.home=" + dir,
            "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true",
            "-cp", System.getProperty("java.class.path"), mainClass));
        cmd.addAll(List.of(args));
        // stderr is merged into stdout. The file name takes nanoTime so that several processes
        // started in one home each get their own output file.
        return new ProcessBuilder(cmd).redirectErrorStream(true)
            .redirectOutput(new File(dir, "out" + System.nanoTime() + ".txt")).start();
    }

    public int run(String mainClass, String... args) throws Exception
    {
        Process p = start(mainClass, args);
        // On timeout waitFor returns false and the test fails, but the process is left running.
        // exitValue is only read once the process has ended.
        assertTrue(p.waitFor(90, TimeUnit.SECONDS));
        return p.exitValue();
    }

    public String read(String file) throws Exception
    {
        return Files.readString(dir.toPath().resolve(file));
    }
}
