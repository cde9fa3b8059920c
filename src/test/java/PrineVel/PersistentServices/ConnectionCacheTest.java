package PrineVel.PersistentServices;

import static org.junit.Assert.*;

import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.ProgramHome;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The repository connection cache as the server's boot creates it, on the H2 database behind the
 * Oracle driver stand-in.
 */
public class ConnectionCacheTest
{
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ConnectionCache cache;

    @BeforeClass
    public static void boot() throws Exception
    {
        ProgramHome home = new ProgramHome(dir.getRoot());
        home.bootEngine("CONNCACHE");
        cache = EngineGlobals.getConnectionCache();
    }

    private static CxVector values(Object... values)
    {
        CxVector v = new CxVector();
        for (Object value : values)
            v.addElement(value);
        return v;
    }

    private static Object first(PersistentSession s) throws Exception
    {
        assertTrue(s.hasMoreElements());
        return ((CxVector) s.nextElement()).elementAt(0);
    }

    @Test
    public void sessionRunsAccessorsSqlTransactionsAndBlobs() throws Exception
    {
        PersistentSession s = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL);
        try
        {
            s.executeImmediate("CREATE TABLE CacheItems (id INT, name VARCHAR(40), data BLOB)");
            s.registerAccessor("InsertItem", "INSERT INTO CacheItems (id, name) VALUES (?, ?)");
            s.registerAccessor("ItemName", "SELECT name FROM CacheItems WHERE id = ?");
            s.registerAccessor("CountItems", "SELECT COUNT(*) FROM CacheItems");
            s.doService("InsertItem", values(1, "one"));
            s.doService("ItemName", values(1));
            assertEquals("one", first(s));

            s.executeImmediate("UPDATE CacheItems SET name = ? WHERE id = ?", values("it's", 1));
            s.doService("ItemName", values(1));
            assertEquals("it's", first(s));

            s.beginWork();
            s.doService("InsertItem", values(2, "two"));
            s.rollback();
            s.doService("CountItems");
            assertEquals(1, ((Number) first(s)).intValue());
            s.beginWork();
            s.doService("InsertItem", values(3, "three"));
            s.commit();
            s.doService("CountItems");
            assertEquals(2, ((Number) first(s)).intValue());

            s.registerAccessor("WriteItemBlob", "UPDATE CacheItems SET data = ? WHERE id = 1");
            s.registerAccessor("ReadItemBlob", "SELECT data FROM CacheItems WHERE id = 1");
            assertEquals(3, s.writeBLOB(values("WriteItemBlob", new ByteArrayInputStream(new byte[] { 7, 8, 9 }),
                                              "SELECT LENGTH(data) FROM CacheItems WHERE id = 1"), -1, 1));
            assertEquals("\u0007\u0008\u0009", s.readBLOB("ReadItemBlob", null));

            try
            {
                s.doService("NoSuchAccessor");
                fail();
            }
            catch (PersistentSessionException e)
            {
                assertEquals(5504, e.getExceptionObject().getMsgNumber());
            }
        }
        finally
        {
            s.release();
        }
    }

    @Test
    public void releasedSessionIsReusedAndPastThePoolMaximumTheCacheScavenges() throws Exception
    {
        PersistentSession s = EngineGlobals.getPersistentSession(EngineGlobals.TRANSACTION_POOL);
        s.release();
        assertSame(s, EngineGlobals.getPersistentSession(EngineGlobals.TRANSACTION_POOL));
        s.release();

        cache.setMaxConnsOnPool(EngineGlobals.WIP_POOL, 1);
        PersistentSession wip = EngineGlobals.getPersistentSession(EngineGlobals.WIP_POOL);
        int scavenged = cache.getScavengedConnections();
        PersistentSession taken = EngineGlobals.getPersistentSession(EngineGlobals.WIP_POOL);
        assertNotSame(wip, taken);
        assertEquals(scavenged + 1, cache.getScavengedConnections());
        assertEquals(EngineGlobals.BOOT_POOL_NAMES[EngineGlobals.WIP_POOL], taken.getSessionName());
        wip.release();
        taken.release();

        try
        {
            EngineGlobals.getPersistentSession(cache.getMaxConnsOnPool(0) + 100);
            fail();
        }
        catch (ConnectionCacheException e)
        {
            assertEquals(5008, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void sweeperClosesIdleConnections() throws Exception
    {
        EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL).release();
        assertTrue(cache.getOpenConnections() > 0);
        cache.setIdleTimeout(1);
        try
        {
            for (int i = 0; i < 100 && cache.getOpenConnections() > 0; i++)
                Thread.sleep(100);
            assertEquals(0, cache.getOpenConnections());
        }
        finally
        {
            cache.setIdleTimeout(120);
        }
    }

    @Test
    public void brandedSqlServerConnectionsNeverUnlock() throws Exception
    {
        int pool = cache.createPool("BrandedSqlServer", "com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver",
                                    "jdbc:ibm-crossworlds:sqlserver://localhost:1433", "sqlserver", "sa", "pw");
        try
        {
            cache.getAvailUserConnection(pool);
            fail();
        }
        catch (ConnectionCacheException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Unable to unlock branded JDBC driver"));
        }
    }

    @Test
    public void aBatchThatFailedLeavesNothingForTheNextBatch() throws Exception
    {
        PersistentSession s = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL);
        try
        {
            s.executeImmediate("CREATE TABLE CacheBatch (id INT)");
            String insert = "INSERT INTO CacheBatch VALUES (?)";
            try
            {
                s.executeImmediate(values(insert, insert), values(values(1), values(Boolean.TRUE)), 0);
                fail();
            }
            catch (PersistentSessionException e)
            {
                assertEquals(5020, e.getExceptionObject().getMsgNumber());
            }
            s.executeImmediate(values(insert), values(values(2)), 0);
            s.executeImmediate("SELECT id FROM CacheBatch");
            assertEquals(2, ((Number) first(s)).intValue());
            assertFalse(s.hasMoreElements());
        }
        finally
        {
            s.release();
        }
    }

    @Test
    public void aPoolDeletedWhileTheSweeperSweepsLeavesTheCacheFree() throws Exception
    {
        int pool = cache.createPool("DeletedPool", "oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@localhost:1521:CONNCACHE",
                                    "Oracle", "ics", "pw");
        Field mutex = ConnectionCache.class.getDeclaredField("cachePoolMutex");
        mutex.setAccessible(true);
        Thread deleter = new Thread(() -> {
            try
            {
                cache.deletePool(pool);
            }
            catch (ConnectionCacheException e)
            {
                throw new RuntimeException(e);
            }
        });
        Thread reader = new Thread(() -> cache.getOpenConnections());
        // held as the sweeper holds it while it sweeps
        synchronized (mutex.get(cache))
        {
            deleter.start();
            while (deleter.getState() != Thread.State.BLOCKED)
                Thread.sleep(10);
            reader.start();
            reader.join(5000);
            assertFalse(reader.isAlive());
        }
        deleter.join(5000);
        assertFalse(deleter.isAlive());
    }
}
