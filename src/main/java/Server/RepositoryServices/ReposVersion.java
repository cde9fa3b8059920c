package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

/**
 * The version recorded in the repository for a name (table CxReposVersion, see
 * sql/CxReposVersion.sql).
 */
public class ReposVersion extends RepositoryEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private static final String WRITE = "WriteReposVersion";
    private static final String RETRIEVE = "RetrieveReposVersion";
    private static final String DELETE = "DeleteReposVersion";

    private String name;
    private String version;

    public ReposVersion()
    {
    }

    public ReposVersion(String name, String version)
    {
        this.name = name;
        this.version = version;
    }

    public void registerAccessors(PersistentSession session) throws RepositoryException
    {
        try
        {
            session.registerAccessor(WRITE, "INSERT INTO CxReposVersion (name, version) VALUES (?, ?)");
            session.registerAccessor(RETRIEVE, "SELECT name, version FROM CxReposVersion WHERE name = ?");
            session.registerAccessor(DELETE, "DELETE FROM CxReposVersion WHERE name = ?");
        }
        catch (PersistentSessionException e)
        {
            throw new RepositoryException(CxContext.msgs.generateMsg(2005, 7, "CxReposVersion", e.getMessage()));
        }
    }

    /**
     * The record of the name; ReposEntityNotFoundException when there is none.
     */
    public ReposVersion retrieve(PersistentSession session, String name) throws RepositoryException
    {
        CxVector row;
        try
        {
            session.doService(RETRIEVE, values(name));
            if (!session.hasMoreElements())
                throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2007, 6, name));
            row = (CxVector) session.nextElement();
            session.flush();
        }
        catch (PersistentSessionException e)
        {
            throw new RepositoryException(CxContext.msgs.generateMsg(2005, 7, name, e.getMessage()));
        }
        return new ReposVersion((String) row.elementAt(0), (String) row.elementAt(1));
    }

    public CxVersion getVersion() throws CxVersionFormatException
    {
        return new CxVersion(version);
    }

    public void write(PersistentSession session) throws RepositoryException
    {
        run(session, WRITE, values(name, version));
    }

    public void delete(PersistentSession session) throws RepositoryException
    {
        run(session, DELETE, values(name));
    }

    private void run(PersistentSession session, String accessor, CxVector values) throws RepositoryException
    {
        try
        {
            session.doService(accessor, values);
        }
        catch (PersistentSessionException e)
        {
            throw new RepositoryException(CxContext.msgs.generateMsg(2005, 7, name, e.getMessage()));
        }
    }

    private static CxVector values(String... values)
    {
        CxVector v = new CxVector(values.length);
        for (int i = 0; i < values.length; i++)
            v.addElement(values[i]);
        return v;
    }
}
