package Server.RepositoryServices.XMLNodes;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The entry of the runtime-entities requests: parses the XML of a request into its node tree and
 * runs it. A query has the root <RuntimeEntitiesQuery>, an update the root <UserConnectionCache>.
 */
public class XMLNodeDocument
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String QUERY_ROOT_TAG = "RuntimeEntitiesQuery";
    public static final String UPDATE_ROOT_TAG = "UserConnectionCache";

    /**
     * Runs the query and returns its answer, the concatenated answers of its child nodes.
     */
    public static String query(String xml)
        throws SAXException, InterchangeExceptions
    {
        XMLNodeRuntimeEntitiesQuery root = new XMLNodeRuntimeEntitiesQuery();
        // The whole tree is built before any query runs, so a malformed request or a wrong root
        // runs nothing.
        parse(xml, QUERY_ROOT_TAG, root);
        StringBuffer strBuf = new StringBuffer();
        root.queryRepository(strBuf);
        return strBuf.toString();
    }

    /**
     * Runs the update with the action given (insert, update, insert_update, snapshot_update,
     * delete); a null or empty action takes the root's command attribute.
     */
    public static void update(String xml, String action)
        throws SAXException, InterchangeExceptions
    {
        XMLNodeUserConnectionCache root = new XMLNodeUserConnectionCache();
        // Parsing completes before updateRepository, so XML that fails to parse updates nothing.
        parse(xml, UPDATE_ROOT_TAG, root);
        root.updateRepository(action);
    }

    /**
     * Builds the tree under root; a root element of another tag is an error.
     */
    private static void parse(String xml, String rootTag, XMLNodeBase root)
        throws SAXException
    {
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // With namespace awareness, localName is filled in, so a prefixed tag such as p:Foo is
            // matched as Foo.
            factory.setNamespaceAware(true);
            // a request needs no DTD; refusing one keeps out external entities
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // A parser that does not recognise this feature makes setFeature throw, so parsing
            // fails rather than run without the DOCTYPE ban.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(new InputSource(new StringReader(xml)), new TreeBuilder(rootTag, root));
        }
        catch (ParserConfigurationException e)
        {
            // Checked parser errors are wrapped so callers handle SAXException alone.
            throw new SAXException(e);
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    /**
     * Keeps the nodes of the open elements; each start tag adds a node to the innermost one.
     */
    private static class TreeBuilder extends DefaultHandler
    {
        private String m_rootTag;
        private XMLNodeBase m_root;
        /**
         * Stack of the nodes whose elements are open; the last entry is the innermost, and the
         * size is the current nesting depth.
         */
        private ArrayList m_openNodes = new ArrayList();

        TreeBuilder(String rootTag, XMLNodeBase root)
        {
            m_rootTag = rootTag;
            m_root = root;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException
        {
            // Without a namespace-aware parser, localName can be empty, so the qualified name is
            // used instead.
            String tagName = (localName == null || "".equals(localName)) ? qName : localName;
            XMLNodeBase node;
            if (m_openNodes.isEmpty())
            {
                // Only the first element is checked against rootTag; tags below it are checked by
                // their parent's factory.
                if (!m_rootTag.equals(tagName))
                {
                    throw new SAXException(CxContext.msgs.generateMsg(37003, 6, tagName, m_rootTag).getMsg());
                }
                node = m_root;
            }
            else
            {
                XMLNodeBase parent = (XMLNodeBase)m_openNodes.get(m_openNodes.size() - 1);
                // The parent decides which child tags it takes, and an unknown tag throws and
                // aborts the whole parse.
                node = parent.addChildNode(tagName);
            }
            node.initAttributes(attributes);
            m_openNodes.add(node);
        }

        public void endElement(String uri, String localName, String qName)
        {
            // SAX balances start and end tags, so the stack is never empty here; once the root
            // closes, it is empty again.
            m_openNodes.remove(m_openNodes.size() - 1);
        }
    }
}
