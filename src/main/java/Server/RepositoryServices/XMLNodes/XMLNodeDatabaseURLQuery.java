package Server.RepositoryServices.XMLNodes;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;

import org.xml.sax.SAXException;

/**
 * A query node without children: answers the JDBC URL of the repository database, the data
 * source of the repository boot pool, as <DatabaseURL>url</DatabaseURL>.
 */
public class XMLNodeDatabaseURLQuery extends XMLNodeQueryBase
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    // the config key of a boot pool's data source, in the section named for the pool
    private static final String DATA_SOURCE_NAME = "DATA_SOURCE_NAME";

    public XMLNodeDatabaseURLQuery()
    {
    }

    /**
     * A missing config value throws its CxConfigException.
     */
    public void queryRepository(StringBuffer strBuf)
        throws SAXException, InterchangeExceptions
    {
        // The section is the repository pool's entry in BOOT_POOL_NAMES. A missing key throws
        // before anything is appended, so strBuf is left unchanged and no half-written element is
        // produced.
        String url = CxContext.config.getAttrValue(
            EngineGlobals.BOOT_POOL_NAMES[EngineGlobals.REPOSITORY_POOL], DATA_SOURCE_NAME);
        strBuf.append("<DatabaseURL>").append(escape(url)).append("</DatabaseURL>");
    }
}
