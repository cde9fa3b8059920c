package PrineVel.PersistentServices;

import PrineVel.Exceptions.TempPersistentEntityException;

/**
 * A table of business objects by key, each with its business object name and its content:
 * CxCompBusObjs, CxCStateBusObjs, CxAStateBusObjs, CxWIPObjects (and the older CxPersistBusObjs).
 */
public class PersistentBusinessObject extends TemporaryPersistentEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    protected String RETRIEVE_KEYS;
    protected String RETRIEVE_KEYS_ACCESSOR;

    public PersistentBusinessObject(String tableName)
    {
        myTableName = tableName;
        // Key, business object name and content, in this order.
        columns = new String[][] { { "boKey", "varchar(255)" }, { "boName", TEMP_DBMS_NAME_ATTRIBUTE },
                                   { "boData", getBlobType() } };
    }

    /**
     * The keys of the business objects of one name.
     */
    public void initSpecialAccessors()
    {
        // The table name makes the name distinct for each table this class serves, e.g.
        // "RetrieveKeysCxWIPObjects".
        RETRIEVE_KEYS = "RetrieveKeys" + myTableName;
        RETRIEVE_KEYS_ACCESSOR = "SELECT boKey FROM " + myTableName + " WHERE boName = ?";
    }

    public void registerSpecialAccessors(PersistentSession session) throws TempPersistentEntityException
    {
        // initSpecialAccessors must have run first, or the name and statement are null.
        registerSpecialAccessor(session, RETRIEVE_KEYS, RETRIEVE_KEYS_ACCESSOR);
    }
}
