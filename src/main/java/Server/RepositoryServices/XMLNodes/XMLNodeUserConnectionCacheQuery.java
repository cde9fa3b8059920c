/*
 * Leaf query node with no children that appends the user connection cache configuration to the
 * caller's buffer by delegating to the pool manager singleton. XMLNodeRuntimeEntitiesQuery runs
 * only the first such node it finds among its children.
 */
package Server.RepositoryServices.XMLNodes;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposDBConnectionPoolManager;

import org.xml.sax.SAXException;

/**
 * 
 * A query node. No child.
 * 
 *  
 */
public class XMLNodeUserConnectionCacheQuery extends XMLNodeQueryBase
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public XMLNodeUserConnectionCacheQuery()
    {

    }

    public void queryRepository(StringBuffer strBuf)
        throws SAXException, InterchangeExceptions
    {
        ReposDBConnectionPoolManager.getInstance().getUserConnectionCacheConfig(strBuf);
    }
}
