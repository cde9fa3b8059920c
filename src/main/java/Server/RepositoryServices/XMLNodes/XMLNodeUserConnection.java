/*
 * Holds one user connection definition: one connection config child, any number of named pool
 * children, and a maxAllocation attribute. updateRepository chooses its work from the action
 * string. "delete" removes the named pools through the pool manager singleton. The other actions
 * need a complete connection config and pass the pools, URL, user name, password and max
 * allocation to the matching manager method, then test the URL. Both helper methods read
 * m_childNodes, so children must be parsed before updateRepository runs.
 */
package Server.RepositoryServices.XMLNodes;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.CwDBConnectionFactory;
import Server.RepositoryServices.ReposDBConnectionPoolManager;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLNodeUserConnection extends XMLNodeUpdateBase
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Each tag is paired by index with HANDLER_CLASS_NAMES.
     */
    private static final String [] CHILD_TAG_NAMES = 
    {
        "ConnectionConfig",
        "UserConnectionPool"
    };

    private static final String [] HANDLER_CLASS_NAMES = 
    {
        "XMLNodeConnectionConfig",
        "XMLNodeUserConnectionPool"
    };
    
    /**
     * Integer.MAX_VALUE is passed to the manager when no maxAllocation attribute is given.
     */
    private static final int UNLIMITED_ALLOCATION = Integer.MAX_VALUE;

    /**
     * Per-instance value that keeps its default unless initAttributes parses a number.
     */
    private int m_maxAllocation = UNLIMITED_ALLOCATION;
    
    private static final XMLNodeHandlerFactory m_handlerFactory = 
        new XMLNodeHandlerFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

    public XMLNodeUserConnection()
    {
        super(m_handlerFactory);
    }

	public void initAttributes(Attributes a)
	    throws SAXException 
	{
		try
        {
            String maxAllocationStr = a.getValue("maxAllocation");
            // A missing or empty attribute keeps the default.
            if (maxAllocationStr != null && !"".equals(maxAllocationStr))
            {
                // Text such as "ten" throws NumberFormatException, which is caught and ignored, so
                // m_maxAllocation keeps its previous value; negative numbers are stored as parsed.
                m_maxAllocation = Integer.parseInt(maxAllocationStr);
            }
        }
        catch (NumberFormatException e)
        {
        }
        
	}

    /**
     * Returns the first ConnectionConfig child in order, ignoring any later ones, or null when
     * there is none or no children were parsed.
     */
    private XMLNodeConnectionConfig getConnectionConfig()
    {

        if (m_childNodes != null)
        {
            int numNodes = m_childNodes.size();
            for (int i = 0; i < numNodes; i++)
            {
                Object node = m_childNodes.get(i);
                if (node instanceof XMLNodeConnectionConfig)
                {
                    return (XMLNodeConnectionConfig)node;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    /**
     * Maps each pool name to its pool node; a later pool with the same name replaces an earlier
     * one. An empty map is returned when there are no pool children, never null.
     */
    private HashMap getConnectionPools()
    {
        HashMap pools = new HashMap();
        
        if (m_childNodes != null)
        {
            int numNodes = m_childNodes.size();
            for (int i = 0; i < numNodes; i++)
            {
                Object node = m_childNodes.get(i);
                if (node instanceof XMLNodeUserConnectionPool)
                {
                    XMLNodeUserConnectionPool poolNode = (XMLNodeUserConnectionPool)node;
                    pools.put(poolNode.getPoolName(), node);
                }
            }
            return pools;
        }
        else
        {
            return pools;
        }
    }
    
    public void updateRepository(String action)
        throws SAXException, InterchangeExceptions
    {
        // A null or empty action does nothing at all, including no URL test.
        if (action == null || action.equals(""))
        {
            return;
        }
    
        HashMap userConnectionPools = this.getConnectionPools();
        ReposDBConnectionPoolManager poolMag = 
            ReposDBConnectionPoolManager.getInstance();

        // Delete needs only the pool names, so the connection config is neither read nor checked.
        if ("delete".equals(action))
        {
            poolMag.deleteUserConnectionPool(userConnectionPools);
        }
        else
        {
            XMLNodeConnectionConfig connectionConfig = this.getConnectionConfig();
            // The same message is raised whether the config child is missing or one of its fields
            // is null.
            if (connectionConfig == null)
            {
                throw new SAXException(CxContext.msgs.generateMsg(37000, 6).getMsg());
            }
            String url = connectionConfig.getJdbcUrl();
            String username = connectionConfig.getUsername();
            String password = connectionConfig.getPassword();
            
            // Only null fields are rejected here; empty strings pass on to the manager.
            if (url == null || username == null || password == null)
            {
                throw new SAXException(CxContext.msgs.generateMsg(37000, 6).getMsg());
            }
        
            // An action that matches none of the four names calls no manager method but still
            // reaches the URL test after the branches.
            if ("insert".equals(action))
            {
                poolMag.insertUserConnectionPool(
                    userConnectionPools, url, username, password, m_maxAllocation);
            }
            else if ("update".equals(action))
            {
                poolMag.updateUserConnectionPool(
                    userConnectionPools, url, username, password, m_maxAllocation);
            }
            else if ("insert_update".equals(action))
            {
                poolMag.insertUpdateUserConnectionPool(
                    userConnectionPools, url, username, password, m_maxAllocation);
            }
            else if ("snapshot_update".equals(action))
            {
                poolMag.snapshotUpdateUserConnectionPool(
                    userConnectionPools, url, username, password, m_maxAllocation);
            }
            
            // test connection URL
            CwDBConnectionFactory.testConnectionURL(url, username, password, false);
        }
    }
}
