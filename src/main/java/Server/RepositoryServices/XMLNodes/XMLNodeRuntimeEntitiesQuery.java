/*
 * Answers a runtime-entities query by running its child query nodes, which the handler factory
 * builds from the three child tags. queryRepository walks the children twice and writes into one
 * shared buffer. In the first pass every database URL query writes its output. In the second pass
 * the first connection cache query found takes over and ends the method; otherwise pool query
 * names are sorted into config and validate sets. Those sets are then passed in one call to the
 * connection pool manager singleton, which appends to the same buffer.
 */
package Server.RepositoryServices.XMLNodes;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposDBConnectionPoolManager;

import java.util.HashSet;

import org.xml.sax.SAXException;

public class XMLNodeRuntimeEntitiesQuery extends XMLNodeQueryBase 
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Each tag is paired by index with HANDLER_CLASS_NAMES, so the two arrays must keep the same
     * length and order.
     */
    private static final String [] CHILD_TAG_NAMES = 
    {
        "UserConnectionCacheQuery",
        "UserConnectionPoolQuery",
        "DatabaseURLQuery"
    };

    private static final String [] HANDLER_CLASS_NAMES = 
    {
        "XMLNodeUserConnectionCacheQuery",
        "XMLNodeUserConnectionPoolQuery",
        "XMLNodeDatabaseURLQuery"
    };
    
    /**
     * Static, so one factory is shared by every instance of this node.
     */
    private static final XMLNodeHandlerFactory m_handlerFactory = 
        new XMLNodeHandlerFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

    public XMLNodeRuntimeEntitiesQuery()
    {
        super(m_handlerFactory);
    }

    public void queryRepository(StringBuffer strBuf)
        throws SAXException, InterchangeExceptions
    {
        // When no children were parsed, nothing is appended to the buffer.
        if (m_childNodes != null)
        {
            // HashSets drop duplicates, so two config queries for the same pool name add it only
            // once.
            HashSet poolsConfig = new HashSet();
            HashSet poolsValidation = new HashSet();
            
            int numNodes = m_childNodes.size();
            // First, go through child nodes to see if database URL query or not.
            for (int i = 0; i < numNodes; i++)
            {
                Object node = m_childNodes.get(i);
                // Database URL output always comes before any pool or cache output, wherever the
                // tag sits among its siblings.
                if (node instanceof XMLNodeDatabaseURLQuery)
                {
                    ((XMLNodeDatabaseURLQuery)node).queryRepository(strBuf);
                }
            }

            // Second, go through child nodes to see if user connection pool
            // request or not.
            for (int i = 0; i < numNodes; i++)
            {
                Object node = m_childNodes.get(i);
                // The return also skips the pool manager call, so pool queries met before this
                // node are dropped. Example: for children [PoolQuery "a", CacheQuery], "a" is
                // added and then the method returns with only the cache output written.
                if (node instanceof XMLNodeUserConnectionCacheQuery)
                {
                    ((XMLNodeUserConnectionCacheQuery)node).queryRepository(strBuf);
                    // Only the first user connection cache query is handled
                    return;
                }
                else if (node instanceof XMLNodeUserConnectionPoolQuery)
                {
                    XMLNodeUserConnectionPoolQuery nodeUserConnectionPoolQuery = (XMLNodeUserConnectionPoolQuery)node;
                    String request = nodeUserConnectionPoolQuery.getRequest();
                    // A blank request was already turned into "config" by the pool query node; any
                    // other value falls through both branches and is ignored.
                    if (XMLNodeUserConnectionPoolQuery.REQUEST_CONFIG.equals(request))
                    {
                        poolsConfig.add(nodeUserConnectionPoolQuery.getPoolName());
                    }
                    else if (XMLNodeUserConnectionPoolQuery.REQUEST_VALIDATE.equals(request))
                    {
                        poolsValidation.add(nodeUserConnectionPoolQuery.getPoolName());
                    }
                }
            }
            
            // The manager is called only when at least one pool name was collected.
            if (!poolsConfig.isEmpty() || !poolsValidation.isEmpty())
            {
                ReposDBConnectionPoolManager.getInstance().getUserConnectionPoolConfig(strBuf, poolsConfig, poolsValidation);
            }
        }
    }
}
