package Server.RepositoryServices.XMLNodes;

import PrineVel.CxContext;

import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * Makes the nodes of the child elements that one kind of node takes: tag names pair by index with
 * the names of the node classes, which are in this package and have a public constructor without
 * arguments.
 */
public class XMLNodeHandlerFactory
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Handler class names are short names in this package, e.g. "XMLNodeDatabaseURLQuery" becomes
     * Server.RepositoryServices.XMLNodes.XMLNodeDatabaseURLQuery.
     */
    private static final String PACKAGE_PREFIX = XMLNodeHandlerFactory.class.getPackage().getName() + ".";

    // tag name -> full class name
    private HashMap m_classNames = new HashMap();

    public XMLNodeHandlerFactory(String [] tagNames, String [] handlerClassNames)
    {
        // Tags pair with classes by index, so the arrays must be equally long.
        if (tagNames.length != handlerClassNames.length)
        {
            throw new IllegalArgumentException("tag names and handler class names differ in number");
        }
        for (int i = 0; i < tagNames.length; i++)
        {
            // A repeated tag name keeps the later class.
            m_classNames.put(tagNames[i], PACKAGE_PREFIX + handlerClassNames[i]);
        }
    }

    /**
     * A new node for the tag; a tag not in the table is an error.
     */
    public XMLNodeBase createNode(String tagName)
        throws SAXException
    {
        String className = (String)m_classNames.get(tagName);
        if (className == null)
        {
            throw new SAXException(CxContext.msgs.generateMsg(37004, 6, tagName).getMsg());
        }
        try
        {
            // Each call makes a new instance. A class that is not an XMLNodeBase fails the cast
            // and is reported as an error of the tag.
            return (XMLNodeBase)Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            throw new SAXException(CxContext.msgs.generateMsg(37005, 6, tagName, e.toString()).getMsg());
        }
    }
}
