package PrineVel.PersistentServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.TempPersistentEntityException;

import Server.RepositoryServices.RepositoryEntity;

/**
 * The table of the states of business objects in progress (CxBusObjStates): each key with its
 * state.
 */
public class PersistentBusObjState extends TemporaryPersistentEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    protected String RETRIEVE_BY_STATE;
    protected String RETRIEVE_BY_STATE_ACCESSOR;

    public PersistentBusObjState()
    {
        myTableName = "CxBusObjStates";
        // The state column uses the same type as the name columns of the other tables.
        columns = new String[][] { { "boKey", "varchar(255)" }, { "boState", TEMP_DBMS_NAME_ATTRIBUTE } };
    }

    /**
     * The keys of the business objects in one state.
     */
    public void initSpecialAccessors()
    {
        // The table name is part of the accessor name, so it is registered under a name of its own
        // on the session.
        RETRIEVE_BY_STATE = "RetrieveByState" + myTableName;
        RETRIEVE_BY_STATE_ACCESSOR = "SELECT boKey FROM " + myTableName + " WHERE boState = ?";
    }

    public void registerSpecialAccessors(PersistentSession session) throws TempPersistentEntityException
    {
        // initSpecialAccessors must have run, or both the name and the statement are null here.
        registerSpecialAccessor(session, RETRIEVE_BY_STATE, RETRIEVE_BY_STATE_ACCESSOR);
    }

    /**
     * tableList holds the tables there are; a table that is not among them needs no upgrade.
     */
    public boolean upgrade(PersistentSession session, CxVector tableList) throws TempPersistentEntityException
    {
        // upgrade(session) runs only when the table exists; case is ignored because catalogue
        // names may come in upper case (Oracle thin).
        return RepositoryEntity.containsIgnoreCase(tableList, myTableName) && upgrade(session);
    }
}
