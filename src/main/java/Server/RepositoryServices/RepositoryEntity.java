package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentSession;

/**
 * Base of the entities kept in the repository database, each known by its name. Its statements
 * run on a session of the repository pool, with their values as parameters.
 */
public class RepositoryEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    // The data type code of a null text parameter
    private static final int VARCHAR_TYPE = 5;

    private String entityName;

    public String getEntityName()
    {
        return entityName;
    }

    public void setEntityName(String entityName)
    {
        this.entityName = entityName;
    }

    /**
     * The rows the query gives, each a CxVector of its columns.
     */
    public static CxVector retrieve(String accessor, String sql, Object... values) throws RepositoryException
    {
        return (CxVector) run(true, accessor, sql, values);
    }

    /**
     * The number of rows the statement changed; a null value is written as NULL.
     */
    protected static int update(String accessor, String sql, Object... values) throws RepositoryException
    {
        return ((Integer) run(false, accessor, sql, values)).intValue();
    }

    private static Object run(boolean query, String accessor, String sql, Object[] values) throws RepositoryException
    {
        PersistentSession session = null;
        try
        {
            session = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL, -1);
            session.registerAccessor(accessor, sql);
            CxVector parameters = new CxVector(values.length);
            for (int i = 0; i < values.length; i++)
                parameters.addElement((values[i] == null) ? new CxSqlNull(VARCHAR_TYPE) : values[i]);
            session.doService(accessor, parameters);
            if (!query)
                return Integer.valueOf(session.getUpdateCount());
            CxVector rows = new CxVector();
            while (session.hasMoreElements())
                rows.addElement(session.nextElement());
            session.flush();
            return rows;
        }
        catch (InterchangeExceptions e)
        {
            throw new RepositoryException(CxContext.msgs.generateMsg(2008, 6, accessor, e.getMessage()));
        }
        finally
        {
            if (session != null)
                session.release();
        }
    }

    /**
     * True when the list holds the name, whatever its case (database catalogues may give names
     * in upper case).
     */
    public static boolean containsIgnoreCase(CxVector names, String name)
    {
        for (int i = 0; i < names.size(); i++)
            if (name.equalsIgnoreCase((String) names.elementAt(i)))
                return true;
        return false;
    }
}
