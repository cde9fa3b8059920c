package PrineVel.PersistentServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.PersistentSessionException;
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
    }

    private static String[][] columns()
    {
        return new String[][] { { "boKey", "varchar(255)" }, { "boState", TEMP_DBMS_NAME_ATTRIBUTE } };
    }

    public void initAccessors()
    {
        initKeyedAccessors("boKey", new String[] { "boState" });
    }

    /**
     * The keys of the business objects in one state.
     */
    public void initSpecialAccessors()
    {
        RETRIEVE_BY_STATE = "RetrieveByState" + myTableName;
        RETRIEVE_BY_STATE_ACCESSOR = "SELECT boKey FROM " + myTableName + " WHERE boState = ?";
    }

    public void registerSpecialAccessors(PersistentSession session) throws TempPersistentEntityException
    {
        try
        {
            session.registerAccessor(RETRIEVE_BY_STATE, RETRIEVE_BY_STATE_ACCESSOR);
        }
        catch (DuplicateAccessorException dae)
        {
            // accessor already registered; ignore
        }
        catch (PersistentSessionException pse)
        {
            throw new TempPersistentEntityException(msg.generateMsg(2004, 7, myTableName, pse.getMessage()));
        }
    }

    public void createSchema(PersistentSession session) throws TempPersistentEntityException
    {
        createTable(session, columns());
    }

    /**
     * tableList holds the tables there are; a table that is not among them needs no upgrade.
     */
    public boolean upgrade(PersistentSession session, CxVector tableList) throws TempPersistentEntityException
    {
        return RepositoryEntity.containsIgnoreCase(tableList, myTableName) && upgradeTable(session, columns());
    }
}
