/*
 * Loads every row of the business-object spec table and turns each into a BusObjSpec;
 * AccessEngine.setMetaObject adds the results to the server's specs.
 */
package Server.RepositoryServices;

import PrineVel.BusObjSpec;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.RepositoryException;

/**
 * The business-object specs of the repository (table CxReposBusObjSpecs).
 */
public class ReposBusObjSpec extends RepositoryEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The specs of the repository, as BusObjSpecs.
     */
    public static CxVector retrieveAll() throws RepositoryException
    {
        // Columns are read by position, so their order here must match the fromLists arguments:
        // name, version, attributes, defaults.
        CxVector rows = retrieve("RetrieveAllCxReposBusObjSpecs", "SELECT name, version, attributes, defaults FROM CxReposBusObjSpecs");
        CxVector specs = new CxVector(rows.size());
        for (int i = 0; i < rows.size(); i++)
        {
            CxVector row = (CxVector) rows.elementAt(i);
            try
            {
                specs.addElement(BusObjSpec.fromLists((String) row.elementAt(0), (String) row.elementAt(1),
                                                      (String) row.elementAt(2), (String) row.elementAt(3)));
            }
            catch (CxVersionFormatException e)
            {
                // A bad version in any row ends the whole load with a RepositoryException naming
                // that row's spec, and no partial list is returned.
                throw new RepositoryException(CxContext.msgs.generateMsg(2008, 6, row.elementAt(0), e.getMessage()));
            }
        }
        return specs;
    }
}
