package PrineVel.PersistentServices;

import PrineVel.CachingServices.ObjectPool;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.Tracing.TraceObject;

/**
 * A pool of sessions (connections) to one data source as one user, kept by the ConnectionCache.
 *
 * The pool's list (the MRU list of ObjectPool) holds its free sessions, the most recently freed
 * first; a session in use is on the cache's in-use list instead. The pool counts its open, free
 * and scavenged connections and forwards the changes of the open and free counts to the cache,
 * which keeps the server-wide figures. A thread waiting on the pool for a free session (see
 * ConnectionCache.getAvail) is woken when a session is freed.
 *
 * Lock order: the cache may call the pool while holding its own monitor, so the pool never calls
 * the cache, nor locks a session, while holding the pool's monitor.
 */
public class SessionPool extends ObjectPool
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    // keys of the config section named for a boot pool
    private static final String DATA_SOURCE_NAME = "DATA_SOURCE_NAME";
    private static final String USER_NAME = "USER_NAME";
    private static final String PASSWORD = "PASSWORD";

    // driver types, see getDriverType()
    static final int DRIVER_TYPE_ORACLE_THIN = 0;
    private static final int DRIVER_TYPE_OTHER = 1;
    private static final String ORACLE_THIN_URL_PREFIX = "jdbc:oracle:thin";

    /**
     * Pool messages are traced under the cache's subsystem name.
     */
    private static final String TRACE_NAME = ConnectionCache.SUBSYSTEM_NAME;

    // the initializer of a pool made while the server runs: it registers no accessor
    private static final ConnectionInitializer NO_ACCESSORS = new ConnectionInitializer()
    {
        public void registerDBAccessors(PersistentSession session)
        {
        }
    };

    private ConnectionCache cache;
    private int dbType;
    private int driverType;
    private String dataStoreName;
    private String userId;
    private String userPassword;
    private boolean scavengeable;
    /**
     * The default keeps getInitializer non-null for pools made while the server runs; the boot
     * constructor replaces it.
     */
    private ConnectionInitializer initializer = NO_ACCESSORS;
    private TraceObject trace;

    private IntMonitor currOpenConnections;
    private int availConnections;
    private int scavengedConnections;
    private int highWaterMark;
    private int minConnections = 0;
    /**
     * Integer.MAX_VALUE means no limit until a setter is called.
     */
    private int maxConnections = Integer.MAX_VALUE;
    private int nonScavengingMaxAllocation = Integer.MAX_VALUE;

    /**
     * A boot pool. Its data source (the JDBC URL), user and password are read from the config
     * section named for the pool (keys DATA_SOURCE_NAME, USER_NAME, PASSWORD). A missing value is
     * logged and left null; connecting then fails with a message that names it. Each connection
     * gets the accessors of the temporary persistent entities.
     *
     * @param cache     the cache that keeps the pool
     * @param poolName  the pool's name and config section
     * @param dbType    the database type name (sqlserver, sqlanywhere, oracle)
     * @param scavengeable 1 when other pools may take (scavenge) the pool's free connections, 0
     *                     when not
     */
    public SessionPool(ConnectionCache cache, String poolName, String dbType, int scavengeable)
        throws SessionPoolException
    {
        init(cache, poolName);
        this.cache = cache;
        this.currOpenConnections = new IntMonitor(poolName, 0);
        this.trace = CxContext.trace.getMyTraceObject(TRACE_NAME);
        // Checked before the conversion; the message names "null" as the type.
        if (dbType == null)
            throw new SessionPoolException(CxContext.msgs.generateMsg(2140, 6, "null"));
        try
        {
            // An unknown type name ends the constructor with the cache's message.
            this.dbType = ConnectionCache.convertDBType(dbType);
        }
        catch (ConnectionCacheException e)
        {
            throw new SessionPoolException(e.getExceptionObject());
        }
        // Each value may be null; see readConfig.
        this.dataStoreName = readConfig(poolName, DATA_SOURCE_NAME);
        this.userId = readConfig(poolName, USER_NAME);
        this.userPassword = readConfig(poolName, PASSWORD);
        // Any value other than 0 counts as lending.
        this.scavengeable = (scavengeable != 0);
        // Uses the converted type; when a URL is present, the URL decides.
        this.driverType = findDriverType(dataStoreName, this.dbType);
        // Boot pools register the accessors of the temporary persistent entities on every
        // connection.
        this.initializer = new TemporaryPersistentEntity();
    }

    /**
     * A pool made while the server runs (a user or dynamic pool). Its free connections are not
     * given to other pools. The connections are made by the driver that the URL selects (see
     * PersistentSession.getJdbcConnection), so the driver class name is not used here.
     */
    public SessionPool(ConnectionCache cache, String poolName, int dbType, String jdbcDriver,
                       String jdbcUrl, String userName, String passWord)
        throws SessionPoolException
    {
        init(cache, poolName);
        this.cache = cache;
        this.currOpenConnections = new IntMonitor(poolName, 0);
        this.trace = CxContext.trace.getMyTraceObject(TRACE_NAME);
        try
        {
            // Only validates the code; the int itself is kept as given.
            ConnectionCache.convertDBType(dbType);
        }
        catch (ConnectionCacheException e)
        {
            throw new SessionPoolException(e.getExceptionObject());
        }
        this.dbType = dbType;
        this.dataStoreName = jdbcUrl;
        this.userId = userName;
        this.userPassword = passWord;
        this.scavengeable = false;
        this.driverType = findDriverType(jdbcUrl, dbType);
    }

    private String readConfig(String section, String key)
    {
        try
        {
            return CxContext.config.getAttrValue(section, key);
        }
        catch (CxConfigException e)
        {
            // A config exception without an object logs nothing, but null is still returned.
            if (e.getExceptionObject() != null)
                CxContext.log.logMsg(e.getExceptionObject());
            return null;
        }
    }

    /**
     * 0 for the Oracle thin driver (its catalogue names are upper case and its integers come as
     * NUMERIC), 1 for the others. Without a URL the database type decides.
     */
    private static int findDriverType(String url, int dbType)
    {
        // Case-sensitive prefix: "jdbc:oracle:thin:@h:1521:db" gives 0, while
        // "jdbc:oracle:oci:..." gives 1 though it is Oracle.
        if (url != null)
            return url.startsWith(ORACLE_THIN_URL_PREFIX) ? DRIVER_TYPE_ORACLE_THIN : DRIVER_TYPE_OTHER;
        return (dbType == ConnectionCache.DB_ORACLE) ? DRIVER_TYPE_ORACLE_THIN : DRIVER_TYPE_OTHER;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }

    /**
     * The JDBC URL of the pool's data source.
     */
    public String getDataStoreName()
    {
        return dataStoreName;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    /**
     * The database type, one of ConnectionCache.DB_SQL_SERVER, DB_SQL_ANYWHERE, DB_ORACLE.
     */
    public int getDBType()
    {
        return dbType;
    }

    /**
     * 0 for the Oracle thin driver, 1 for the others.
     */
    public int getDriverType()
    {
        return driverType;
    }

    /**
     * What prepares each new connection of the pool; never null.
     */
    public ConnectionInitializer getInitializer()
    {
        return initializer;
    }

    /**
     * True when a connection of this pool can serve the target pool: the same data source and the
     * same user.
     */
    public boolean authenticate(SessionPool target)
    {
        // A pool with a null data source or user matches no other pool, even one with the same
        // nulls; it always matches itself.
        if (target == null)
            return false;
        if (target == this)
            return true;
        return dataStoreName != null && dataStoreName.equals(target.getDataStoreName())
            && userId != null && userId.equals(target.getUserId());
    }

    /**
     * True when another pool may take one of this pool's free connections now: the pool lends its
     * connections, has a free one, and keeps its minimum without it.
     */
    public synchronized boolean isScavengeCandidate()
    {
        // Strictly greater, so with minimum 2, two open connections lend none, and three open with
        // one free lend one.
        return scavengeable && availConnections > 0 && currOpenConnections.value > minConnections;
    }

    /**
     * True while the pool is below its maximum of connections; a pool that does not lend its
     * connections is also held to its allocation (setNonScavengingPoolMaxAllocation).
     */
    public synchronized boolean canOpenNewConnection()
    {
        // The maximum holds for every pool; the allocation below applies only to pools that do not
        // lend.
        if (currOpenConnections.value >= maxConnections)
            return false;
        return scavengeable || currOpenConnections.value < nonScavengingMaxAllocation;
    }

    /**
     * Sets how many connections a pool that does not lend its connections (a pool made while the
     * server runs) may open; it has no effect on boot pools.
     */
    public synchronized void setNonScavengingPoolMaxAllocation(int allocation)
    {
        // Not checked against the maximum; the lower of the two limits governs.
        nonScavengingMaxAllocation = allocation;
    }

    /**
     * Puts a released session back on the pool's list as its most recently used one, takes it off
     * the cache's in-use list, marks it referenced (the sweeper spares it once) and wakes one
     * thread waiting for a free session.
     */
    public void freeSession(PersistentSession session)
    {
        // The cache is called before the pool's monitor is taken, to keep the lock order.
        cache.removeFromInUseList(session);
        try
        {
            // The session is touched outside the pool's monitor, also for the lock order.
            session.setReferenceBit(true);
        }
        catch (OperationFailedException e)
        {
            // the bit only spares the session one sweep; it is returned all the same
            if (trace.isEnabled(3))
                CxContext.trace.write(TRACE_NAME, "   ", "Pool " + name + ": no reference bit for "
                                      + session.getName() + ": " + e.getMessage());
        }
        // Raised outside the monitor, so for a moment the cache's free count is one ahead of the
        // pool's.
        cache.incCurrAvailConnections(1);
        synchronized (this)
        {
            // The list and the counter change together under the monitor, so getAvailConnections
            // always matches the list. notify wakes one waiter because one session was freed.
            putMRU(session);
            availConnections++;
            notify();
        }
        // The figures are read again under the monitor and may have changed since the session was
        // freed.
        if (trace.isEnabled(4))
            CxContext.trace.write(TRACE_NAME, "   ", "Pool " + name + ": session " + session.getName()
                                  + " is free, " + getAvailConnections() + " free of " + getCurrOpenConnections());
    }

    /**
     * Takes the object off the pool's list of free sessions; the pool's and the cache's free
     * counts go down only when it was there.
     */
    public void removeObject(Scavengeable obj)
    {
        boolean removed;
        synchronized (this)
        {
            // The list size before and after shows whether the object was there; an object not on
            // the list changes no count.
            int before = getMRUListSize();
            super.removeObject(obj);
            removed = getMRUListSize() < before;
            if (removed)
                availConnections--;
        }
        // The cache is told only after the pool's monitor is released.
        if (removed)
            cache.decCurrAvailConnections(1);
    }

    public void incCurrOpenConnections(int amount)
    {
        synchronized (this)
        {
            currOpenConnections.value += amount;
            // The mark only rises; closing connections never lowers it.
            if (currOpenConnections.value > highWaterMark)
                highWaterMark = currOpenConnections.value;
        }
        // The cache is updated outside the pool's monitor, per the lock order.
        cache.incCurrOpenConnections(amount);
    }

    public void decCurrOpenConnections(int amount)
    {
        synchronized (this)
        {
            currOpenConnections.value -= amount;
        }
        // As in incCurrOpenConnections, the cache is told after the monitor is released.
        cache.decCurrOpenConnections(amount);
    }

    /**
     * The monitor of the pool's open connections, named for the pool.
     */
    public IntMonitor getOpenConnectionsMonitor()
    {
        // The pool changes the value only under its monitor; read it through
        // getCurrOpenConnections for a consistent figure.
        return currOpenConnections;
    }

    public synchronized int getCurrOpenConnections()
    {
        return currOpenConnections.value;
    }

    /**
     * The free sessions on the pool's list.
     */
    public synchronized int getAvailConnections()
    {
        return availConnections;
    }

    /**
     * The open sessions that are not free.
     */
    public synchronized int getInUseConnections()
    {
        // E.g. 5 open and 2 free gives 3 in use.
        return currOpenConnections.value - availConnections;
    }

    /**
     * The most connections the pool has had open at once.
     */
    public synchronized int getHighWaterMark()
    {
        return highWaterMark;
    }

    /**
     * The connections other pools have taken from this pool since it last opened one.
     */
    public synchronized int getScavengedConnections()
    {
        return scavengedConnections;
    }

    public synchronized void incCurrScavengedConnections(int amount)
    {
        scavengedConnections += amount;
    }

    public synchronized void setCurrScavengedConnections(int amount)
    {
        // Replaces the count; used to reset it.
        scavengedConnections = amount;
    }

    /**
     * The connections the sweeper leaves open however long they are idle.
     */
    public synchronized int getMinConnections()
    {
        return minConnections;
    }

    public synchronized void setMinConnections(int minConnections)
    {
        // Not checked against the maximum.
        this.minConnections = minConnections;
    }

    public synchronized int getMaxConnections()
    {
        return maxConnections;
    }

    public synchronized void setMaxConnections(int maxConnections)
    {
        this.maxConnections = maxConnections;
    }
}
