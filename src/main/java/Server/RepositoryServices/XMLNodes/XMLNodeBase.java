package Server.RepositoryServices.XMLNodes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A node of the tree that XMLNodeDocument builds from the SAX events of a request: one node per
 * element, its children in m_childNodes in document order. The node's handler factory says which
 * child elements it takes and makes their nodes; a node made without one takes no children.
 */
public class XMLNodeBase
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    // the factory of the nodes that take no child element
    private static final XMLNodeHandlerFactory NO_CHILDREN =
        new XMLNodeHandlerFactory(new String[0], new String[0]);

    /**
     * The child nodes in document order; null while the node has none.
     */
    protected List m_childNodes;

    private XMLNodeHandlerFactory m_handlerFactory;

    public XMLNodeBase()
    {
        this(NO_CHILDREN);
    }

    protected XMLNodeBase(XMLNodeHandlerFactory xmlNodeHandlerFactory)
    {
        m_handlerFactory = xmlNodeHandlerFactory;
    }

    /**
     * Reads the attributes of the node's element; the default reads none.
     */
    public void initAttributes(Attributes a)
        throws SAXException
    {
    }

    /**
     * Makes the node of a child element of this one and adds it to the children; a tag the node
     * does not take is refused.
     */
    public XMLNodeBase addChildNode(String tagName)
        throws SAXException
    {
        XMLNodeBase node = m_handlerFactory.createNode(tagName);
        if (m_childNodes == null)
        {
            m_childNodes = new ArrayList();
        }
        m_childNodes.add(node);
        return node;
    }

    /**
     * The text with the characters that XML reserves replaced by their entities, fit for element
     * text and attribute values alike.
     */
    public static String escape(String text)
    {
        StringBuffer strBuf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    strBuf.append("&amp;");
                    break;
                case '<':
                    strBuf.append("&lt;");
                    break;
                case '>':
                    strBuf.append("&gt;");
                    break;
                case '"':
                    strBuf.append("&quot;");
                    break;
                case '\'':
                    strBuf.append("&apos;");
                    break;
                default:
                    strBuf.append(c);
            }
        }
        return strBuf.toString();
    }
}
