package Server.RepositoryServices.XMLNodes;

import PrineVel.Exceptions.InterchangeExceptions;

import org.xml.sax.SAXException;

/**
 * Base for query nodes; the default query appends the answers of the children that are themselves
 * query nodes, in document order.
 */
public class XMLNodeQueryBase extends XMLNodeBase
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public XMLNodeQueryBase()
    {
    }

    protected XMLNodeQueryBase(XMLNodeHandlerFactory xmlNodeHandlerFactory)
    {
        super(xmlNodeHandlerFactory);
    }

    public void queryRepository(StringBuffer strBuf)
        throws SAXException, InterchangeExceptions
    {
        // A null child list means no children, and nothing is appended.
        if (m_childNodes != null)
        {
            int numNodes = m_childNodes.size();
            for (int i = 0; i < numNodes; i++)
            {
                Object node = m_childNodes.get(i);
                // Children that are not query nodes are skipped, so a tag can carry data without
                // adding to the answer.
                if (node instanceof XMLNodeQueryBase)
                {
                    ((XMLNodeQueryBase)node).queryRepository(strBuf);
                }
            }
        }
    }
}
