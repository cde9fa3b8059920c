/*
 * Passes an update action down the node tree, recursing into each child that is itself an update
 * node. Subclasses override updateRepository to act on the action, and can call this version to
 * continue the recursion into their own children.
 */
package Server.RepositoryServices.XMLNodes;

import PrineVel.Exceptions.InterchangeExceptions;

import org.xml.sax.SAXException;

public class XMLNodeUpdateBase extends XMLNodeBase 
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public XMLNodeUpdateBase() {
    }

    protected XMLNodeUpdateBase(XMLNodeHandlerFactory xmlNodeHandlerFactory)
    {
        super(xmlNodeHandlerFactory);
    }

    public void updateRepository(String action)
        throws SAXException, InterchangeExceptions
    {
        if (m_childNodes != null)
        {
            int numNodes = m_childNodes.size();
            for (int i = 0; i < numNodes; i++)
            {
                Object node = m_childNodes.get(i);
                // Children of other node types are skipped, and the action is passed to each
                // update child unchanged.
                if (node instanceof XMLNodeUpdateBase)
                {
                    ((XMLNodeUpdateBase)node).updateRepository(action);
                }
            }
        }
    }
}
