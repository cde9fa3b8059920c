package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionCacheException;

import Server.CwDBConnectionFactory;
import Server.RepositoryServices.XMLNodes.XMLNodeBase;
import Server.RepositoryServices.XMLNodes.XMLNodeUserConnectionPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The user connection pools: pools of connections to databases of the users' choice, made while
 * the server runs as dynamic pools of the server's connection cache, and kept here by name with
 * the configuration they were made with. They last as long as the cache: a new cache (a new boot)
 * starts without user pools.
 */
public class ReposDBConnectionPoolManager
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    // how a maxAllocation of no limit is written
    private static final String UNLIMITED = "unlimited";

    private static final String ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";

    private static ReposDBConnectionPoolManager s_instance = new ReposDBConnectionPoolManager();

    // the cache that the pools below are in
    private ConnectionCache m_cache;

    // pool name -> UserPool, in the order the pools were made
    private LinkedHashMap m_pools = new LinkedHashMap();

    /**
     * One user pool: its slot in the cache and its configuration.
     */
    private static class UserPool
    {
        String name;
        int index;
        String url;
        String username;
        String password;
        String dbType;
        int maxAllocation;
        int minAllocation;

        boolean sameConnection(String url, String username, String password, String dbType)
        {
            return this.url.equals(url) && this.username.equals(username)
                && this.password.equals(password) && this.dbType.equals(dbType);
        }
    }

    private ReposDBConnectionPoolManager()
    {
    }

    public static ReposDBConnectionPoolManager getInstance()
    {
        return s_instance;
    }

    /**
     * Appends <UserConnectionCache> with one <UserConnectionPool .../> per user pool.
     */
    public synchronized void getUserConnectionCacheConfig(StringBuffer strBuf)
    {
        currentCache();
        strBuf.append("<UserConnectionCache>");
        Iterator it = m_pools.values().iterator();
        while (it.hasNext())
        {
            appendConfig(strBuf, (UserPool)it.next());
        }
        strBuf.append("</UserConnectionCache>");
    }

    /**
     * Appends the config of each pool of configNames, then for each pool of validateNames whether
     * a test connection with its configuration works: <UserConnectionPool name=".." result="true"/>
     * or "false". A pool name that is not a user pool is an error.
     */
    public synchronized void getUserConnectionPoolConfig(StringBuffer strBuf, HashSet configNames,
                                                         HashSet validateNames)
        throws InterchangeExceptions
    {
        currentCache();
        TreeSet configs = new TreeSet(configNames);
        TreeSet validations = new TreeSet(validateNames);
        checkPoolsExist(configs);
        checkPoolsExist(validations);

        Iterator it = configs.iterator();
        while (it.hasNext())
        {
            appendConfig(strBuf, (UserPool)m_pools.get(it.next()));
        }
        it = validations.iterator();
        while (it.hasNext())
        {
            UserPool pool = (UserPool)m_pools.get(it.next());
            boolean valid = true;
            try
            {
                CwDBConnectionFactory.testConnectionURL(pool.url, pool.username, pool.password, false);
            }
            catch (InterchangeExceptions e)
            {
                // the answer says only false; the log says why
                CxContext.log.logMsg(e.getExceptionObject());
                valid = false;
            }
            strBuf.append("<UserConnectionPool name=\"").append(XMLNodeBase.escape(pool.name))
                .append("\" result=\"").append(valid).append("\"/>");
        }
    }

    /**
     * Deletes the named pools (pool name -> XMLNodeUserConnectionPool); all must exist.
     */
    public synchronized void deleteUserConnectionPool(HashMap pools)
        throws InterchangeExceptions
    {
        ConnectionCache cache = runningCache();
        checkPoolsExist(pools.keySet());
        Iterator it = pools.keySet().iterator();
        while (it.hasNext())
        {
            deletePool(cache, (UserPool)m_pools.get(it.next()));
        }
    }

    /**
     * Makes the named pools on the connection; none may exist.
     */
    public synchronized void insertUserConnectionPool(HashMap pools, String url, String username,
                                                      String password, int maxAllocation)
        throws InterchangeExceptions
    {
        ConnectionCache cache = runningCache();
        String dbType = ConnectionCache.getDBTypeFromJdbcConnName(url);
        Iterator it = pools.keySet().iterator();
        while (it.hasNext())
        {
            String name = (String)it.next();
            if (m_pools.containsKey(name))
            {
                throw new RepositoryException(CxContext.msgs.generateMsg(37006, 6, name));
            }
        }
        it = sorted(pools).values().iterator();
        while (it.hasNext())
        {
            XMLNodeUserConnectionPool node = (XMLNodeUserConnectionPool)it.next();
            createPool(cache, node.getPoolName(), url, username, password, dbType, maxAllocation,
                       node.getMinAllocation());
        }
    }

    /**
     * Gives the named pools this configuration; all must exist.
     */
    public synchronized void updateUserConnectionPool(HashMap pools, String url, String username,
                                                      String password, int maxAllocation)
        throws InterchangeExceptions
    {
        ConnectionCache cache = runningCache();
        String dbType = ConnectionCache.getDBTypeFromJdbcConnName(url);
        checkPoolsExist(pools.keySet());
        Iterator it = sorted(pools).values().iterator();
        while (it.hasNext())
        {
            XMLNodeUserConnectionPool node = (XMLNodeUserConnectionPool)it.next();
            updatePool(cache, (UserPool)m_pools.get(node.getPoolName()), url, username, password, dbType,
                       maxAllocation, node.getMinAllocation());
        }
    }

    /**
     * Updates the named pools that exist and makes the others.
     */
    public synchronized void insertUpdateUserConnectionPool(HashMap pools, String url, String username,
                                                            String password, int maxAllocation)
        throws InterchangeExceptions
    {
        ConnectionCache cache = runningCache();
        String dbType = ConnectionCache.getDBTypeFromJdbcConnName(url);
        Iterator it = sorted(pools).values().iterator();
        while (it.hasNext())
        {
            XMLNodeUserConnectionPool node = (XMLNodeUserConnectionPool)it.next();
            UserPool pool = (UserPool)m_pools.get(node.getPoolName());
            if (pool == null)
            {
                createPool(cache, node.getPoolName(), url, username, password, dbType, maxAllocation,
                           node.getMinAllocation());
            }
            else
            {
                updatePool(cache, pool, url, username, password, dbType, maxAllocation, node.getMinAllocation());
            }
        }
    }

    /**
     * The named pools become the whole set of user pools: the others are deleted, these are
     * updated or made.
     */
    public synchronized void snapshotUpdateUserConnectionPool(HashMap pools, String url, String username,
                                                              String password, int maxAllocation)
        throws InterchangeExceptions
    {
        ConnectionCache cache = runningCache();
        ConnectionCache.getDBTypeFromJdbcConnName(url);
        Iterator it = new ArrayList(m_pools.values()).iterator();
        while (it.hasNext())
        {
            UserPool pool = (UserPool)it.next();
            if (!pools.containsKey(pool.name))
            {
                deletePool(cache, pool);
            }
        }
        insertUpdateUserConnectionPool(pools, url, username, password, maxAllocation);
    }

    /**
     * The server's cache; the pools kept here are forgotten when it is no longer the one they were
     * made in.
     */
    private ConnectionCache currentCache()
    {
        ConnectionCache cache = EngineGlobals.getConnectionCache();
        if (cache != m_cache)
        {
            m_cache = cache;
            m_pools.clear();
        }
        return cache;
    }

    private ConnectionCache runningCache()
        throws RepositoryException
    {
        ConnectionCache cache = currentCache();
        if (cache == null)
        {
            throw new RepositoryException(CxContext.msgs.generateMsg(37009, 6));
        }
        return cache;
    }

    private void checkPoolsExist(java.util.Set names)
        throws RepositoryException
    {
        Iterator it = names.iterator();
        while (it.hasNext())
        {
            String name = (String)it.next();
            if (!m_pools.containsKey(name))
            {
                throw new RepositoryException(CxContext.msgs.generateMsg(37007, 6, name));
            }
        }
    }

    // the pools of a request in name order, so that they take the cache's slots in that order
    private static TreeMap sorted(HashMap pools)
    {
        return new TreeMap(pools);
    }

    private void createPool(ConnectionCache cache, String name, String url, String username, String password,
                            String dbType, int maxAllocation, int minAllocation)
        throws InterchangeExceptions
    {
        String driver = ConnectionCache.DB_ORACLE_STR.equals(dbType) ? ORACLE_DRIVER : ConnectionCache.DEFAULT_DRIVER;
        int index = cache.createPool(name, driver, url, dbType, username, password);
        cache.setNonScavengingPoolMaxAllocation(index, maxAllocation);
        cache.setMinConnsOnPool(index, minAllocation);

        UserPool pool = new UserPool();
        pool.name = name;
        pool.index = index;
        pool.url = url;
        pool.username = username;
        pool.password = password;
        pool.dbType = dbType;
        pool.maxAllocation = maxAllocation;
        pool.minAllocation = minAllocation;
        m_pools.put(name, pool);
    }

    /**
     * Same connection: the allocations change in place; another connection: the pool is made
     * again.
     */
    private void updatePool(ConnectionCache cache, UserPool pool, String url, String username, String password,
                            String dbType, int maxAllocation, int minAllocation)
        throws InterchangeExceptions
    {
        if (pool.sameConnection(url, username, password, dbType))
        {
            cache.setNonScavengingPoolMaxAllocation(pool.index, maxAllocation);
            cache.setMinConnsOnPool(pool.index, minAllocation);
            pool.maxAllocation = maxAllocation;
            pool.minAllocation = minAllocation;
        }
        else
        {
            deletePool(cache, pool);
            createPool(cache, pool.name, url, username, password, dbType, maxAllocation, minAllocation);
        }
    }

    private void deletePool(ConnectionCache cache, UserPool pool)
        throws ConnectionCacheException
    {
        cache.deletePool(pool.index);
        m_pools.remove(pool.name);
    }

    private static void appendConfig(StringBuffer strBuf, UserPool pool)
    {
        strBuf.append("<UserConnectionPool name=\"").append(XMLNodeBase.escape(pool.name))
            .append("\" url=\"").append(XMLNodeBase.escape(pool.url))
            .append("\" username=\"").append(XMLNodeBase.escape(pool.username))
            .append("\" maxAllocation=\"")
            .append(pool.maxAllocation == Integer.MAX_VALUE ? UNLIMITED : String.valueOf(pool.maxAllocation))
            .append("\" minAllocation=\"").append(pool.minAllocation).append("\"/>");
    }
}
