package Server.RepositoryServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.RepositoryException;

/**
 * A collaboration template of the repository (table CxReposCollabTemplates).
 */
public class ReposCollaborationTemplate extends RepositoryEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public ReposCollaborationTemplate(String name)
    {
        setEntityName(name);
    }

    /**
     * The templates of the repository, in the order of their names.
     */
    public static CxVector retrieveAll() throws RepositoryException
    {
        CxVector rows = retrieve("RetrieveAllCxReposCollabTemplates", "SELECT name FROM CxReposCollabTemplates ORDER BY name");
        CxVector templates = new CxVector(rows.size());
        for (int i = 0; i < rows.size(); i++)
            templates.addElement(new ReposCollaborationTemplate((String) ((CxVector) rows.elementAt(i)).elementAt(0)));
        return templates;
    }

    /**
     * Saves the template, adding its row when it has none.
     */
    public void write() throws RepositoryException
    {
        if (retrieve("RetrieveCxReposCollabTemplates", "SELECT name FROM CxReposCollabTemplates WHERE name = ?",
                     getEntityName()).isEmpty())
            update("WriteCxReposCollabTemplates", "INSERT INTO CxReposCollabTemplates (name) VALUES (?)", getEntityName());
    }
}
