package PrineVel.PersistentServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.TempPersistentEntityException;

import Server.RepositoryServices.RepositoryEntity;

/**
 * The table of the keys of events that failed (CxFailedEventKeys), with the connector each came
 * from.
 */
public class PersistentFailedEventKeys extends TemporaryPersistentEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public PersistentFailedEventKeys()
    {
        myTableName = "CxFailedEventKeys";
        // Event keys are limited to 255 characters.
        columns = new String[][] { { "eventKey", "varchar(255)" }, { "connectorName", TEMP_DBMS_NAME_ATTRIBUTE } };
    }

    /**
     * With initAccessors, the accessors are set at once.
     */
    public PersistentFailedEventKeys(boolean initAccessors)
    {
        this();
        // Without the flag the accessors stay unset until initAccessors is called.
        if (initAccessors)
            initAccessors();
    }

    /**
     * tableList holds the tables there are; a table that is not among them needs no upgrade.
     */
    public boolean upgrade(PersistentSession session, CxVector tableList) throws TempPersistentEntityException
    {
        // The existence check comes first, so a table that is absent is never touched; names are
        // compared ignoring case.
        return RepositoryEntity.containsIgnoreCase(tableList, myTableName) && upgrade(session);
    }
}
