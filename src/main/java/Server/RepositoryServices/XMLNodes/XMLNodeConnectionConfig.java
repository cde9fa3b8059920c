package Server.RepositoryServices.XMLNodes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The connection of a user connection: attributes jdbcUrl, username and password. A missing
 * attribute is left null, which the user connection refuses.
 */
public class XMLNodeConnectionConfig extends XMLNodeBase
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String m_jdbcUrl;
    private String m_username;
    private String m_password;

    public XMLNodeConnectionConfig()
    {
    }

    public void initAttributes(Attributes a)
        throws SAXException
    {
        // Each getValue yields null for an absent attribute, and a later call replaces all three
        // fields, so leaving out an attribute then clears its earlier value.
        m_jdbcUrl = a.getValue("jdbcUrl");
        m_username = a.getValue("username");
        m_password = a.getValue("password");
    }

    public String getJdbcUrl()
    {
        return m_jdbcUrl;
    }

    public String getUsername()
    {
        return m_username;
    }

    public String getPassword()
    {
        return m_password;
    }
}
