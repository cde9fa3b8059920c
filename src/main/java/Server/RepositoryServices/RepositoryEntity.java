package Server.RepositoryServices;

import PrineVel.CxVector;

/**
 * Base of the entities kept in the repository database.
 */
public class RepositoryEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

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
