/*
 * Holds the name of the connector this agent process runs and shares the most recently constructed
 * instance process-wide through getTheEnd.
 */
package JalvoDor;

/**
 * The connector this agent process runs, known by its name.
 */
public class AppEnd
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private static AppEnd theEnd;

    private String connectorName;

    public AppEnd(String connectorName)
    {
        this.connectorName = connectorName;
        // Each construction replaces the shared instance, so getTheEnd returns null before the
        // first one and the latest one afterwards.
        theEnd = this;
    }

    public static AppEnd getTheEnd()
    {
        return theEnd;
    }

    public String getConnectorName()
    {
        return connectorName;
    }
}
