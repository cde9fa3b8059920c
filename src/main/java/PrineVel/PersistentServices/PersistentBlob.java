package PrineVel.PersistentServices;

import PrineVel.Exceptions.TempPersistentEntityException;

/**
 * A table of binary objects (BLOBs) by key: CxTransBlobs for transactions, CxWipBlobs for work in
 * progress.
 */
public class PersistentBlob extends TemporaryPersistentEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public PersistentBlob(String tableName)
    {
        myTableName = tableName;
    }

    private static String[][] columns()
    {
        return new String[][] { { "blobKey", "varchar(255)" }, { "blobData", getBlobType() } };
    }

    public void initAccessors()
    {
        initKeyedAccessors("blobKey", new String[] { "blobData" });
    }

    public void createSchema(PersistentSession session) throws TempPersistentEntityException
    {
        createTable(session, columns());
    }

    public boolean upgrade(PersistentSession session) throws TempPersistentEntityException
    {
        return upgradeTable(session, columns());
    }

    public void dropSchema(PersistentSession session) throws TempPersistentEntityException
    {
        dropTable(session);
    }
}
