/*
 * Boots an engine once in a temporary home and checks the temporary tables that boot creates or
 * upgrades. One test writes a row to each table, reads it back by key and deletes it through named
 * accessors, then shows that a further createOrUpgradeSchema call keeps stored rows. Another test
 * alters the schema with direct SQL: it removes a column and its version row, and it adds an old
 * table. The upgrade must then restore the column and drop the old table. The last test leaves two
 * tables unversioned and turns one into a view, so the upgrade fails and drops both tables, and a
 * later call creates them again.
 */
package PrineVel.PersistentServices;

import static org.junit.Assert.*;

import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.ProgramHome;

import java.io.ByteArrayInputStream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The temporary tables that the server's boot creates or upgrades.
 */
public class TemporaryPersistentEntityTest
{
    private static final String SID = "TEMPTABLES";
    /**
     * After boot, the count of CxReposVersion rows at version 4.0.1 is expected to equal this
     * array's length, 8.
     */
    private static final String[] TABLES = { "CxTransBlobs", "CxWipBlobs", "CxCompBusObjs", "CxCStateBusObjs",
        "CxAStateBusObjs", "CxWIPObjects", "CxBusObjStates", "CxFailedEventKeys" };

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ProgramHome home;

    @BeforeClass
    public static void boot() throws Exception
    {
        home = new ProgramHome(dir.getRoot());
        home.bootEngine(SID);
    }

    private static CxVector values(Object... values)
    {
        CxVector v = new CxVector();
        for (Object value : values)
            v.addElement(value);
        return v;
    }

    /**
     * Runs a single-value query and reads the first column of its first row; flush clears the
     * session's result before the count is returned.
     */
    private static int count(PersistentSession s, String sql) throws Exception
    {
        s.executeImmediate(sql);
        assertTrue(s.hasMoreElements());
        int n = ((Number) ((CxVector) s.nextElement()).elementAt(0)).intValue();
        s.flush();
        return n;
    }

    private static PersistentSession boot(int pool) throws Exception
    {
        // Uses the two-argument getPersistentSession with -1, whereas the first test takes its
        // session through the one-argument form.
        return EngineGlobals.getPersistentSession(pool, -1);
    }

    @Test
    public void bootCreatesEveryTableAndSessionsWriteReadAndDeleteThroughTheirAccessors() throws Exception
    {
        PersistentSession s = EngineGlobals.getPersistentSession(EngineGlobals.WIP_POOL);
        try
        {
            assertEquals(TABLES.length, count(s, "SELECT COUNT(*) FROM CxReposVersion WHERE version = '4.0.1'"));
            for (String table : TABLES)
            {
                // The row shape depends on the table name. Blobs tables take a key and a stream,
                // as in CxWipBlobs ("k", stream). BusObjs tables and CxWIPObjects take a key, a
                // type name and a stream, as in CxWIPObjects ("k", "Order", stream). The rest take
                // a key and a value, as in CxFailedEventKeys ("k", "value").
                CxVector row = table.endsWith("Blobs") ? values("k", new ByteArrayInputStream(new byte[] { 1 }))
                    : table.endsWith("BusObjs") || table.equals("CxWIPObjects")
                        ? values("k", "Order", new ByteArrayInputStream(new byte[] { 1 }))
                        : values("k", "value");
                s.doService("Write" + table, row);
                s.doService("PredicateRetrieve" + table, values("k"));
                assertTrue(s.hasMoreElements());
                assertEquals("k", ((CxVector) s.nextElement()).elementAt(0));
                s.flush();
                s.doService("Delete" + table, values("k"));
                // An update count of 1 shows the delete matched exactly the row written under key
                // "k".
                assertEquals(1, s.getUpdateCount());
            }

            s.doService("WriteCxTransBlobs", values("kept", new ByteArrayInputStream(new byte[] { 2 })));
            // A second schema pass over an up-to-date schema must keep the row written just before
            // it.
            TemporaryPersistentEntity.createOrUpgradeSchema();
            assertEquals(1, count(s, "SELECT COUNT(*) FROM CxTransBlobs"));
            s.doService("DeleteCxTransBlobs", values("kept"));
        }
        finally
        {
            s.release();
        }
    }

    @Test
    public void outdatedTableIsUpgradedAndTheOldBusinessObjectTableDropped() throws Exception
    {
        // Dropping the column and deleting the version row make CxFailedEventKeys outdated for the
        // next pass, and CxPersistBusObjs is an old table that the pass is expected to drop.
        home.sql(SID, "ALTER TABLE CxFailedEventKeys DROP COLUMN connectorName",
                 "DELETE FROM CxReposVersion WHERE name = 'CxFailedEventKeys'",
                 "CREATE TABLE CxPersistBusObjs (boKey VARCHAR(255))");
        TemporaryPersistentEntity.createOrUpgradeSchema();
        PersistentSession s = boot(EngineGlobals.WIP_POOL);
        try
        {
            // After the upgrade the column is back and the old table is gone. There is one version
            // row for the upgraded table and none for the dropped one.
            assertTrue(s.existsColumn(null, "CxFailedEventKeys", "connectorName"));
            assertFalse(s.existsTable(null, "CxPersistBusObjs"));
            assertEquals(1, count(s, "SELECT COUNT(*) FROM CxReposVersion WHERE name = 'CxFailedEventKeys'"));
            assertEquals(0, count(s, "SELECT COUNT(*) FROM CxReposVersion WHERE name = 'CxPersistBusObjs'"));
        }
        finally
        {
            s.release();
        }
    }

    @Test
    public void failedUpgradeRollsBackAndDropsTheTablesToMakeAgain() throws Exception
    {
        // Both tables lose their version rows and CxWipBlobs becomes a view, so the upgrade of
        // this pair cannot complete.
        home.sql(SID, "DELETE FROM CxReposVersion WHERE name IN ('CxTransBlobs', 'CxWipBlobs')",
                 "DROP TABLE CxWipBlobs", "CREATE VIEW CxWipBlobs AS SELECT 'k' AS blobKey FROM DUAL");
        try
        {
            TemporaryPersistentEntity.createOrUpgradeSchema();
            fail();
        }
        catch (TempPersistentEntityException e)
        {
        }
        PersistentSession s = boot(EngineGlobals.TRANSACTION_POOL);
        try
        {
            // The failed pass leaves neither table in place, and the next pass creates both again.
            assertFalse(s.existsTable(null, "CxTransBlobs"));
            assertFalse(s.existsTable(null, "CxWipBlobs"));
            TemporaryPersistentEntity.createOrUpgradeSchema();
            assertTrue(s.existsTable(null, "CxTransBlobs"));
            assertTrue(s.existsTable(null, "CxWipBlobs"));
        }
        finally
        {
            s.release();
        }
    }
}
