package PrineVel.PersistentServices;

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
        // Keys are limited to 255 characters; the data column's type comes from getBlobType.
        columns = new String[][] { { "blobKey", "varchar(255)" }, { "blobData", getBlobType() } };
    }
}
