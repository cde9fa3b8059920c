package PrineVel;

import PrineVel.Messaging.MsgDriver;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionCacheException;
import PrineVel.PersistentServices.PersistentSession;

/**
 * State shared by the parts of the engine: the repository connection cache and its boot pools.
 * Each boot pool reads its data source, user and password from the config section of its name.
 */
public class EngineGlobals
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * These indexes must match the positions in BOOT_POOL_NAMES, because initConnectionCache
     * passes each position as the pool index.
     */
    public static final int WIP_POOL = 0;
    public static final int TRANSACTION_POOL = 1;
    public static final int REPOSITORY_POOL = 2;
    public static final String[] BOOT_POOL_NAMES = { "EVENT_MANAGEMENT", "TRANSACTIONS", "REPOSITORY" };

    private static ConnectionCache connectionCache;

    /**
     * Stays false until setWIPConfiguration runs.
     */
    private static boolean wipStoredOnQueue;

    /**
     * Sets where work-in-progress objects are kept, as the messaging driver's settings say: on the
     * queue, or in persistent storage.
     */
    public static void setWIPConfiguration()
    {
        wipStoredOnQueue = MsgDriver.getWIPStorageType();
    }

    public static boolean isWIPStoredOnQueue()
    {
        return wipStoredOnQueue;
    }

    /**
     * Creates the connection cache and its boot pools on the configured DBMS.
     */
    public static void initConnectionCache() throws ConnectionCacheException
    {
        ConnectionCache cache = new ConnectionCache(false);
        // The DBMS type is read and converted once, and used for every boot pool.
        String dbms = ConnectionCache.convertDBType(ConnectionCache.getDBType());
        for (int i = 0; i < BOOT_POOL_NAMES.length; i++)
            cache.createPool(BOOT_POOL_NAMES[i], i, dbms);
        // Assigned only after every boot pool exists.
        connectionCache = cache;
    }

    public static ConnectionCache getConnectionCache()
    {
        // Null until initConnectionCache has run.
        return connectionCache;
    }

    /**
     * A session of the given boot pool, kept for the caller until it releases it.
     */
    public static PersistentSession getPersistentSession(int poolIndex) throws ConnectionCacheException
    {
        return getPersistentSession(poolIndex, 0);
    }

    /**
     * A session of the given boot pool; connection type -1 opens a new connection with no
     * accessors, 1 a user connection, 0 a normal one.
     */
    public static PersistentSession getPersistentSession(int poolIndex, int connectionType)
        throws ConnectionCacheException
    {
        // initConnectionCache must have run first; before that the cache is null.
        return connectionCache.getAvail(poolIndex, connectionType);
    }
}
