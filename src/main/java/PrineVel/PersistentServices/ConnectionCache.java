package PrineVel.PersistentServices;

import PrineVel.CachingServices.Lockable;
import PrineVel.CachingServices.ObjectCache;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Referenceable;
import PrineVel.CachingServices.ScavengeLimitException;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.DomainStateException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InternalException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.LinkHeader;
import PrineVel.LinkObj;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.Tracing.TraceObject;

import Server.InterchangeServerMain;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ConnectionCache extends ObjectCache implements Runnable, Configurable, MonitorConstants
{
  public static final String copyrights = "Licensed Material - All Rights Reserved.";

  private static Driver driver = null;
  private static String driverName;

  private TraceObject trace;
  protected boolean tracing;

  private static int databaseType;

  private int numSessionPools;
  private int maxSessionPools;
  private double scavengeRate;

  private static long idleTimeout;

  // key is the pool name, value is a SessionPoolHashEntity
  private Hashtable dynamicPools;

  private static final int DEFAULT_MAX_SESSION_POOLS = 10;
  public static final String SUBSYSTEM_NAME = "DB_CONNECTIVITY";
  public static final String CONFIG_MAX_CONNECTIONS = "MAX_CONNECTIONS";
  public static final String CONFIG_MIN_CONNECTIONS = "MIN_CONNECTIONS";
  public static final String CONFIG_MAX_SESS_POOLS = "MAX_CONNECTION_POOLS";
  public static final String CONFIG_IDLE_TIMEOUT = "IDLE_TIMEOUT";
  public static final String CONFIG_DATABASE_NAME = "DBMS";
  public static final String CONFIG_SCAVENGE_RATE = "SCAVENGE_RATE";
  public static final String DEFAULT_DRIVER = "com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver";
  public static final String CONFIG_DRIVER_TYPE = "DriverType";
  public static final String DRIVER = "DRIVER";
  public static final String JDBC_LOG = "JDBC_LOG";
  public static final String DYNAMIC_SESSION_NAME = "Dynamic Session";
  // name for the user connection pool, should it be used
  public static final String USER_CONNECTION_POOL_NAME = "User Connection Pool";

  public static final int DB_NONE = 0;
  public static final int DB_SQL_SERVER = 1;
  public static final int DB_SQL_ANYWHERE = 2;
  public static final int DB_ORACLE = 3;
  public static final int DB_INFORMIX = 4;
  public static final String DB_SQL_SERVER_STR = "sqlserver";
  public static final String DB_SQL_ANYWHERE_STR = "sqlanywhere";
  public static final String DB_ORACLE_STR = "oracle";
  public static final String DB_INFORMIX_STR = "informix";
  public static final int DB_DEFAULT_DBMS = DB_SQL_SERVER;
  public static final String DB_DEFAULT_DBMS_STRING = "sqlServer";
  public static final int DEFAULT_IDLE_TIMEOUT_IN_MINUTES = 2;

  public static final int OBJECT_TYPE_RDBMS_CONNECTION = 1;
  public static final double DEFAULT_SCAVENGE_RATE = 0.4;
  private static final int MAX_SESSION_WAIT = 500;

  private int currAvailConnections;
  private int currScavenged;
  private SessionPool[] sessionPools;

  private Thread sweepThread;

  private LinkHeader inUseList;
  private Boolean cachePoolMutex;

  private GroupMonitor connectionCacheMonitor;
  private static IntMonitor maxConnectionsMonitor;
  private IntMonitor currOpenConnectionsMonitor;
  private IntMonitor inUseConnectionsMonitor;
  private IntMonitor highWaterMarkMonitor;
  private int minGlobalDBConnections = 0;  // used for connection  idle timeout thread;

  class SessionPoolHashEntity
  {
    String poolName;
    String jdbcUrl;
    String userName;
    String passWord;
    String dbType;
    int poolIndex;
  }

  public ConnectionCache() {}

  public ConnectionCache(boolean tracing) throws ConnectionCacheException
  {
    this(tracing, DEFAULT_MAX_SESSION_POOLS);
  }

  public ConnectionCache(boolean tracing, int maxSessionPools) throws ConnectionCacheException
  {
    String maxConnectionsStr = null;
    String idleTimeoutStr = null;

    // validate database type
    try
    {
      // databaseType is static, so the most recent constructor's setting is what getDBType returns
      // for all instances.
      databaseType = convertDBType(CxContext.config.getAttrValue(SUBSYSTEM_NAME,
                                                             CONFIG_DATABASE_NAME));
    }
    catch (CxConfigException cce)
    {
      // default assumed
      databaseType = DB_DEFAULT_DBMS;
    }

    // The driver is static. Only the first instance loads and registers it, and later instances
    // reuse it even if DRIVER changes.
    if (driver == null)
    {
      // load the database specific driver
      driverName = null;
      try
      {
        driverName = CxContext.config.getAttrValue(SUBSYSTEM_NAME, DRIVER);
      }
      catch (CxConfigException cce)
      {
        driverName = DEFAULT_DRIVER;
      }
      try
      {
        driver = (Driver)(Class.forName(driverName)).newInstance();
      }
      catch (Exception e)
      {
        throw new ConnectionCacheException(JdbcException.getException(null,
                                                                    7,
                                                                    5501,
                                                                    driverName));
      }

      try
      {
        DriverManager.registerDriver(driver);
      }
      catch (SQLException se)
      {
        // log specific error
        CxVector placeHolder = new CxVector(1);
        placeHolder.addElement(driverName);
        throw new ConnectionCacheException(JdbcException.getException(placeHolder, se,
                                                                     7,
                                                                     5517));
      }
      catch (Exception e)
      {
        CxVector placeHolder = new CxVector(1);
        placeHolder.addElement(driverName);
        throw new ConnectionCacheException(CxContext.msgs.generateMsg(5514,
                                                                     7,
                                                                     placeHolder));
      }
    }

    // instantiate the trace object
    this.trace = CxContext.trace.getMyTraceObject(SUBSYSTEM_NAME);
    this.tracing = (this.trace != null);

    initMonitors();

    // instantiate the caching structure
    
    try
    {
      String sessPoolStr = CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_MAX_SESS_POOLS);
      // A valid MAX_CONNECTION_POOLS entry overrides the argument. A missing or non-numeric entry
      // keeps the argument.
      maxSessionPools = (new Integer(sessPoolStr)).intValue();
    }
    catch (CxConfigException cce)
    {
      // keep the requested number of pools
    }
    catch (NumberFormatException nfe)
    {
      // keep the requested number of pools
    }
    // The array is sized once, and pool indexes stay fixed for the cache's life.
    this.sessionPools = new SessionPool[maxSessionPools];
    this.maxSessionPools = maxSessionPools;
    this.inUseList = new LinkHeader();
    dynamicPools = new Hashtable(this.maxSessionPools);

    // try to redirect the JDBC driver manager log to a file
    try
    {
      String jdbcLogfile = CxContext.config.getAttrValue(SUBSYSTEM_NAME, JDBC_LOG);
      // open a file
      try
      {
        FileOutputStream out = new FileOutputStream(jdbcLogfile);
        // Autoflush is on, so JDBC log lines reach the file as they are written.
        DriverManager.setLogWriter(new PrintWriter(out, true));
      }
      catch (IOException ioe)
      {
        // cannot open the log file.
        // log a message but ignore and continue
        CxContext.log.logMsg(CxContext.msgs.generateMsg(5503, 1));
      }
    }
    catch (CxConfigException cce)
    {
      // configuration setting not found;
      // no log redirection necessary
    }

    // retrieve connection pool configs
    try
    {
      maxConnectionsStr = CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_MAX_CONNECTIONS);
      // maxConnectionsMonitor is static and created in initMonitors, which must run before this
      // point.
      maxConnectionsMonitor.value = (new Integer(maxConnectionsStr)).intValue();
    }
    catch(CxConfigException cce)
    {
      // configuration entry does not exist
      // set it to infinite - currently approximated as the largest integer value
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5022, 1));
      // A missing or invalid maximum means no practical limit (Integer.MAX_VALUE).
      maxConnectionsMonitor.value = Integer.MAX_VALUE;
    }
    catch(NumberFormatException nfe)
    {
      // configuration setting exists but is not a number
      // set it to infinite - currently approximated as the largest integer value
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5023, 1, maxConnectionsStr));
      maxConnectionsMonitor.value = Integer.MAX_VALUE;
    }

    //try to retrieve minimum global connections
    try
    {
	    // A missing or non-numeric minimum keeps 0, which lets the sweeper close down to each
	    // pool's own minimum.
	    this.minGlobalDBConnections = Integer.parseInt(CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_MIN_CONNECTIONS));
    }
    catch (Exception ex)
    {
	    // keep the default minimum
    }

    // retrieve idle timeout for connection scavenging
    try
    {
      idleTimeoutStr = CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_IDLE_TIMEOUT);
      // convert to milliseconds
      ConnectionCache.idleTimeout = (new Integer(idleTimeoutStr)).intValue() * 60 * 1000;
    }
    catch(CxConfigException cce)
    {
      // configuration entry does not exist
      // set it to default
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5024,
                                              1,
                                              (new Integer(DEFAULT_IDLE_TIMEOUT_IN_MINUTES)).toString()));
      ConnectionCache.idleTimeout = DEFAULT_IDLE_TIMEOUT_IN_MINUTES * 60 * 1000;
    }
    catch(NumberFormatException nfe)
    {
      // configuration entry does not contain a number
      // set it to default
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5025,
                                              1,
                                              idleTimeoutStr,
                                              (new Integer(DEFAULT_IDLE_TIMEOUT_IN_MINUTES)).toString()));
      ConnectionCache.idleTimeout = DEFAULT_IDLE_TIMEOUT_IN_MINUTES * 60 * 1000;
    }
    // retrieve scavenge rate
    try
    {
      String scavengeRateStr = CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_SCAVENGE_RATE);
      // The configured value is in tenths. "4" gives 4 * 0.10 = 0.4, which matches
      // DEFAULT_SCAVENGE_RATE. A non-integer string such as "0.4" throws NumberFormatException and
      // falls back to the default.
      this.scavengeRate = (new Integer(scavengeRateStr)).intValue() * 0.10;
    }
    catch(CxConfigException cce)
    {
      this.scavengeRate = ConnectionCache.DEFAULT_SCAVENGE_RATE;
    }
    catch(NumberFormatException nfe)
    {
      // configuration entry not a number, use default
      this.scavengeRate = ConnectionCache.DEFAULT_SCAVENGE_RATE;
    }

    // guarantee exclusion for the cache when dismantled by the sweeper thread
    this.cachePoolMutex = new java.lang.Boolean(false);

    // start the sweeper thread
    this.sweepThread = new Thread(this, "ConnectionCacheSweeper");
    // The sweeper starts last, after every field it reads has been set.
    this.sweepThread.start();
  }

  final public void upgradeConfig(CxVersion from, CxVersion to) throws CxUpgradeFailureException
  {
    String dbmsStr = null;

    // Version checks compare strings, so the second branch orders versions lexicographically, not
    // numerically.
    if (from.toString().equals("1.0.0")  &&  to.toString().equals("1.1.0"))
    {
      try
      {
        dbmsStr = CxContext.config.getAttrValue("REPOSITORY", "DBMS_NAME");
        CxContext.config.setAttrValue("DB_CONNECTIVITY", "DBMS", dbmsStr);
      }
      catch (CxConfigException cce)
      {
        try
        {  
          CxContext.config.setAttrValue("DB_CONNECTIVITY", "DBMS", DB_DEFAULT_DBMS_STRING);
        }
        catch (CxConfigException cce2)
        {
          // throw this
          throw (new CxUpgradeFailureException(CxContext.msgs.generateMsg(91, 
                                                                          6, 
                                                                          from.toString(), 
                                                                          to.toString(), 
                                                                          cce2.toString())));
        }
      }
    }
    else if (from.toString().compareTo("4.0.1") < 0  &&  to.toString().compareTo("4.0.1") == 0)
    {
      String weblogicDriver = null;
      try
      {
        weblogicDriver = CxContext.config.getAttrValue("DB_CONNECTIVITY", "DRIVER");
        // Older driver class prefixes are mapped to their replacement classes. Other drivers are
        // left as configured.
        if (weblogicDriver.startsWith("weblogic.jdbc.mssqlserver4"))
        {
          CxContext.config.setAttrValue("DB_CONNECTIVITY", "DRIVER", "com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver");
        }
        else if (weblogicDriver.startsWith("weblogic.jdbc.oci"))
        {
          CxContext.config.setAttrValue("DB_CONNECTIVITY", "DRIVER", "oracle.jdbc.driver.OracleDriver");
        }
      }
      catch (CxConfigException cce)
      {
        // throw this
        throw (new CxUpgradeFailureException(CxContext.msgs.generateMsg(91, 
                                                                        6, 
                                                                        from.toString(), 
                                                                        to.toString(), 
                                                                        cce.toString())));
      }
    }
  }

  private void initMonitors ()
  {
    DomainMember serverMember;
    try
    {
      // If the server member cannot be found, the message is logged and the monitors are made
      // on a member of their own.
      serverMember =  CxContext.domainStateManager.getMember(InterchangeServerMain.getServerName(), 0);
    }
    catch (DomainStateException e)
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(26014,
                                                      5,
                                                      "connection cache", e.getMessage()));
      // The cache still counts its connections, on monitors that no poll reaches.
      serverMember = new DomainMember(InterchangeServerMain.getServerName(), 0);
    }

    // Finally, create monitors under this server member instance
    try
    {
      connectionCacheMonitor = (GroupMonitor)serverMember.addMonitor("ServerDatabaseConnectionPools", true, MONITOR_VALUE_ITEM);
      maxConnectionsMonitor = (IntMonitor)serverMember.addMonitor("ServerMaxNumOfConnections", MONITOR_VALUE_INT);
      // The maximum starts unlimited. The constructor later replaces it with the configured value.
      maxConnectionsMonitor.value = Integer.MAX_VALUE;
      currOpenConnectionsMonitor = (IntMonitor)serverMember.addMonitor("ServerNumOfConnectionsCreated", MONITOR_VALUE_INT);
      currOpenConnectionsMonitor.value = 0;
      inUseConnectionsMonitor = (IntMonitor)serverMember.addMonitor("ServerNumOfConnectionsInUse", MONITOR_VALUE_INT);
      inUseConnectionsMonitor.value = 0;
      highWaterMarkMonitor = (IntMonitor)serverMember.addMonitor("ServerHighWaterMark", MONITOR_VALUE_INT);
      highWaterMarkMonitor.value = 0;
    }
    catch(InvalidMonitorTypeException e)
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(26014,
                                                      5,
                                                      "connection cache", e.getMessage()));
      return;
    }
  }

  public int getHighWaterMark()
  {
     return highWaterMarkMonitor.value;
  }

  /**
   * This method creates a session pool at the given index.
   * It should be called to create a new session pool when the server is booted.  Once the
   * server is booted, the other createPool method should be used for dynamic pool creation.
   */
  final public synchronized void createPool(String poolName, int poolIndex, String dbType)
    throws ConnectionCacheException
  {
    try
    {
      // Callers choose the slot here. An index outside 0 to maxSessionPools - 1 is rejected before
      // anything is created.
      validatePoolIndex(poolIndex);
      if (isTraceEnabled(1))
        printTrace(1, "Creating session pool " + poolName + " at index " + poolIndex);
      SessionPool sp = new SessionPool(this, poolName, dbType, 1);
      // An occupied slot is never overwritten, nor counted again. The error names the index.
      if (sessionPools[poolIndex] != null)
      {
        throw new ConnectionCacheException(CxContext.msgs.generateMsg(5009,
                                                                      6,
                                                                      String.valueOf(poolIndex)));
      }
      numSessionPools++;
      sessionPools[poolIndex] = sp;
      connectionCacheMonitor.value.put(poolName, sp.getOpenConnectionsMonitor());
    }
    catch (SessionPoolException se)
    {
      throw new ConnectionCacheException(se.getExceptionObject());
    }
  }

  /**
   * This method creates a session pool in the first free slot and returns its index.
   * If a pool with the same name, url, user, password and database type already
   * exists, its index is returned instead.
   */
  final public synchronized int createPool(String poolName, String jdbcDriver, String jdbcUrl, String dbType,
                                           String userName, String passWord)
    throws ConnectionCacheException
  {
    try
    {
      // instantiate the pool
      int index = -1;
      SessionPoolHashEntity sph;

      // The pool limit is checked before the name lookup, so a full cache rejects even a request
      // matching an existing pool.
      if (maxSessionPools == numSessionPools)
      {
        // cannot create more session pools
        throw new ConnectionCacheException(CxContext.msgs.generateMsg(5027,
                                         6,
                                         String.valueOf(maxSessionPools)));

      } else {
        sph = (SessionPoolHashEntity) dynamicPools.get(poolName);
        // An existing pool is reused only when the URL, user, password and type all match. A
        // same-named request with different values creates another pool, and its entry replaces
        // the old one in dynamicPools.
        if (sph!=null  && sph.jdbcUrl.equals(jdbcUrl) && sph.userName.equals(userName) 
            && sph.passWord.equals(passWord) && sph.dbType.equals(dbType)){
          index = sph.poolIndex;
	  return index;
	}

      }
      // find the first free index
      boolean found = false;
      int pos = 0;  
      while (!found)
      {
	// The scan stops at the first empty slot, so pools fill the lowest free index.
	if (( sessionPools[pos]==null) || (pos ==maxSessionPools))
	  found = true;
        else
          pos++;       
      }

      if (sessionPools[pos] != null)
      {
        // shouldn't get here
        throw new ConnectionCacheException(CxContext.msgs.generateMsg(5009,
                                                                      6,
                                                                      String.valueOf(pos)));
      }
      if (isTraceEnabled(1))
        printTrace(1, "Creating session pool " + poolName + " at index " + pos);
      // The pool is built from the numeric code of dbType. Names other than the three
      // convertDBType accepts throw before any state changes.
      SessionPool sp = new SessionPool( this, poolName, convertDBType(dbType), jdbcDriver, jdbcUrl, userName, passWord);

      numSessionPools++;
      sessionPools[pos] = sp;
      connectionCacheMonitor.value.put(poolName, sp.getOpenConnectionsMonitor());
      index = pos;
    
      sph = new SessionPoolHashEntity();
      sph.poolName = poolName;
      sph.jdbcUrl = jdbcUrl;
      sph.userName = userName;
      sph.passWord = passWord;
      sph.dbType = dbType;
      sph.poolIndex = pos;
      // Entries are keyed by pool name. Only pools created through this method are listed, and
      // deleteDynamicPools uses that list.
      dynamicPools.put(poolName, sph);

      try  
      {    
	// The driver is initialized after the pool is registered. If that fails, the pool stays in
	// place and the caller gets an exception.
	InterchangeServerMain.initJdbcDriver(dbType);
	return index;
      }
      catch (InternalException ie) 
      {
	throw new ConnectionCacheException(CxContext.msgs.generateMsg(5032,
                                                                      6,
							              dbType, ie.toString()) );
      }
    }
    catch (SessionPoolException se)
    {
      throw new ConnectionCacheException(se.getExceptionObject());
    }
  }

  /**
   * This method takes as input an index for the session pool to
   * delete.  The semantics of this method dictate that all connections
   * within the session pool be free.  If not, an exception will be
   * raised.
   */
  final public void deletePool(int poolIndex)
    throws ConnectionCacheException
  {
    // cachePoolMutex is taken before this cache's monitor, in the order the sweeper takes them, so a
    // delete and a sweep cannot each hold one and wait for the other. The pool cannot be changed by
    // a getter or by the sweeper while its connections are released.
    synchronized(cachePoolMutex)
    {
      synchronized(this)
      {
        if (isTraceEnabled(5))
          printTrace(5, "deletePool() thread get cachePoolMutex");

        // validate pool index
        validatePoolIndex(poolIndex);

        Scavengeable candidate = null;
        try
        {
          SessionPool sp = sessionPools[poolIndex];
          if (sp == null)
          {
            // no session pool to delete
            throw new ConnectionCacheException(CxContext.msgs.generateMsg(5009,
                                                                          6,
                                                                          (new Integer(poolIndex)).toString()));
          }
          if (isTraceEnabled(1))
            printTrace(1, "Deleting session pool " +
                       sp.getName() +
                       " at index " + poolIndex);

          // validate that all connections in pool are free
          // if so, get each connection from the MRU and release it

          Enumeration poolEnum = sessionPools[poolIndex].getPoolEnumerator();
          while (poolEnum.hasMoreElements())
          {
            try
            {
              candidate = (Scavengeable)poolEnum.nextElement();
            }
            catch (IndexOutOfBoundsException ioobe)
            {
              // a search in the MRU list of this pool went past the end
              // of the list.
              if (isTraceEnabled(5))
                printTrace(5, "Exception caught while scanning the sessions in the MRU list.");
              continue;
            }
            candidate.lock();
            // A connection found in use aborts the delete with its owner in the message. Connections
            // released earlier in this loop stay released, and the pool slot is not cleared.
            if (candidate.getStatus() == Lockable.OBJECT_IN_USE)
            {
              String ownerPrintable = candidate.getOwner();
              candidate.unlock();
              // cannot delete a session pool until all of its connections are deleted
              throw new ConnectionCacheException(CxContext.msgs.generateMsg(5019,
                                                                            6,
                                                                            ownerPrintable, sp.getName()));
            }
            // Marking the connection in use before unlocking keeps another thread from handing it
            // out while its resources are released.
            candidate.setStatus(Lockable.OBJECT_IN_USE);
            candidate.unlock();
            if (isTraceEnabled(2))
              printTrace(2, "Deleting connection " + candidate.getName());
            candidate.releaseResources();
            sp.removeObject(candidate);

            candidate = null;
          }
          // The slot is freed only after every connection has been removed without an exception.
          dynamicPools.remove(sp.getName());
          connectionCacheMonitor.value.remove(sessionPools[poolIndex].getName());
          sessionPools[poolIndex] = null;
          numSessionPools--;
        }
        catch (InterchangeExceptions ce)
        {
          //throw this exception
          throw new ConnectionCacheException(ce.getExceptionObject());
        }
      }
    }
  }

  /*
   * This method deletes dynamic session pools in the connection cache. 
   * 
   * Check to see if any user connections are open is not done
   * If any are open, deletePool will throw exception 
   */
  final public void deleteDynamicPools() throws ConnectionCacheException {
   
    // Each entry is deleted through deletePool. Any in-use connection in a pool stops the whole
    // pass with an exception.
    synchronized(cachePoolMutex)
    {
      Enumeration poolEntries = dynamicPools.elements();
      while (poolEntries.hasMoreElements()){
        SessionPoolHashEntity sph;
        sph = (SessionPoolHashEntity) poolEntries.nextElement();
        deletePool(sph.poolIndex);
	dynamicPools.remove(sph.poolName);
      }
    }
  }
 
  /**
   * Finds a free connection for the target pool.  A free connection of the
   * target pool itself is returned as is; a free connection of another pool
   * is released and re-initialized for the target pool.
   *
   * The returned connection is free, off its pool's list; the caller claims it.
   */
  final private synchronized PersistentSession scavenge(SessionPool targetPool)
    throws ScavengeLimitException, OperationFailedException
  {
    PersistentSession returnObject = null;
    boolean loopHalt = false;
    // Pools are searched from the highest index down to 0, so the most recently added slots are
    // scavenged first.
    int startIndex = maxSessionPools - 1;
    // verify that the scavenge quota has not been reached yet
    if (currScavenged >= (currOpenConnectionsMonitor.value * this.scavengeRate))
    {
      throw new ScavengeLimitException(CxContext.msgs.generateMsg(5011,
                                                                  6,
                                                                  (new Integer(currScavenged)).toString(),
                                                                  (new Integer(currOpenConnectionsMonitor.value)).toString()));
    }

    if (isTraceEnabled(3))
      printTrace(3, "Scavenge request, target pool: " + targetPool.getName() + " current scavenge count " + currScavenged);
    try
    {
      // walk the pools from the highest index down to zero
      int i = startIndex;
      while (!loopHalt)
      {
        if (sessionPools[i] == null)
        {
          i--;
          if (i < 0)
            loopHalt = true;
          continue;
        }
        if (!sessionPools[i].isScavengeCandidate())
        {
          if (isTraceEnabled(3))
            printTrace(3, "Skipping pool " + sessionPools[i] + " as poor candidate");
          i--;
          if (i < 0)
            loopHalt = true;
          continue;
        }
        // get the MRU of that pool
        Scavengeable returnedObj;
        Enumeration poolEnum = sessionPools[i].getPoolEnumerator();
        while (poolEnum.hasMoreElements())
        {
          try
          {
            returnedObj = (Scavengeable)poolEnum.nextElement();
          }
          catch (IndexOutOfBoundsException ioobe)
          {
            // a search in the MRU list of this pool went past the end
            // of the list.
            if (isTraceEnabled(5))
              printTrace(5, "Exception caught while scanning the sessions in the MRU list.");
            continue;
          }
          // check to see if it's good enough
          returnedObj.lock();
          // A connection already in use is skipped. A free one is claimed under its lock before
          // canScavenge is checked.
          if (returnedObj.getStatus() == Lockable.OBJECT_IN_USE)
          {
            returnedObj.unlock();
            continue;
          }
          else
            returnedObj.setStatus(Lockable.OBJECT_IN_USE);
          if (isTraceEnabled(3))
            printTrace(3, "Skipping in-transit connection " + returnedObj.getName());
          returnedObj.unlock();
          // If canScavenge refuses the target, the connection is marked free again and stays in
          // its pool.
          if (!returnedObj.canScavenge(targetPool))
          {
            returnedObj.setStatus(Lockable.OBJECT_AVAILABLE);
            continue;
          }
          // A free connection of the target pool itself is handed back free, like a scavenged
          // one: no release, no re-init, and it does not count toward the quota.
          if (((PersistentSession)returnedObj).getSessionPool() == targetPool)
          {
            if (isTraceEnabled(3))
              printTrace(3, "Scavenge not needed, free connection " + returnedObj.getName() + " found");
            // remove it from the session pool to which it currently belongs
            sessionPools[i].removeObject(returnedObj);
            returnedObj.setStatus(Lockable.OBJECT_AVAILABLE);
            // return it to the caller
            returnObject =  (PersistentSession)returnedObj;
            loopHalt = true; // no other pool is searched
            break; // leave the target pool
          }
          {
            // destroy it
            if (isTraceEnabled(3))
              printTrace(3, "Scavenging connection " + returnedObj.getName());
            // Counters move from the source pool to the target pool before re-initialization. This
            // keeps per-pool open counts in step with the connection's new owner.
            sessionPools[i].incCurrScavengedConnections(1);
            sessionPools[i].decCurrOpenConnections(1);
            sessionPools[i].removeObject(returnedObj);
            returnedObj.releaseResources();  //  must call after removeObject
            targetPool.incCurrOpenConnections(1);

            // re-initialize it for the target pool
            ((PersistentSession)returnedObj). init(targetPool.getName() + (new Integer(targetPool.getCurrOpenConnections())).toString(),
                                                   targetPool,
                                                   0);

            returnObject = (PersistentSession)returnedObj;
            // Only a connection taken from another pool counts against the scavenge quota.
            currScavenged++;

            loopHalt = true;
            break;
          }
        }
        i--;
        if (i < 0)
          loopHalt = true;
      }  // while
    }
    catch (Exception e)
    {
      if (e instanceof InterchangeExceptions)
      {
        throw new OperationFailedException(((InterchangeExceptions)e).getExceptionObject());
      }
      else
        throw new OperationFailedException(e.toString());
    }
    // An exhausted search with nothing free reports the global maximum in the error, the same
    // message used by getObjByNew.
    if (returnObject == null)
    {
      throw new OperationFailedException(CxContext.msgs.generateMsg(5010,
                                                                    6,
                                                                    (new Integer(maxConnectionsMonitor.value)).toString()));
    }
    return returnObject;
  }

  /**
   * If a new connection may be opened based on the max number of
   * connections allowed for the pool and for this server, then return a new connection.
   * Otherwise, throw an exception.
   */
  final private PersistentSession getObjByNew(SessionPool pool)
    throws ConnectionCacheException
  {
    PersistentSession returnObject = null;

    try
    {
      // The pool limit is checked first, then the server-wide limit. Both must allow it, or no
      // connection is created.
      if (pool.canOpenNewConnection())
      {
        if (canOpenNewConnection())
        {
          returnObject = new PersistentSession(pool.getName() +
                                                   (new Integer(pool.getCurrOpenConnections())).toString(),
                                                   pool,
                                                   0);
          if (isTraceEnabled(2))
              printTrace(2, "Opened new connection " + returnObject.getName()  + " in pool " + pool.getName());

	  returnObject.init(); 
        }
      }
    }
    catch (PersistentSessionException pse)
    {
      throw new ConnectionCacheException(pse.getExceptionObject());
    }
   
    // Reaching this point with no connection means a limit was hit. This path never scavenges.
    if (returnObject == null)
    {
      throw new ConnectionCacheException(CxContext.msgs.generateMsg(5010,
                                                           6,
                                                           (new Integer(maxConnectionsMonitor.value)).toString()));
    }

    return returnObject;

  }

  /**
   * Opens a new connection if the limits allow it, otherwise scavenges one.
   * This function always throws an exception or returns a connection.
   */
  final private PersistentSession getObjByForce(SessionPool pool)
    throws ConnectionCacheException
  {
    PersistentSession returnObject = null;

    try
    {
      // enforce the session pool maximum boundary
      if (pool.canOpenNewConnection())
      {
        // enforce the system-wide boundary
        if (canOpenNewConnection())
        {
          returnObject = new PersistentSession(pool.getName() +
                                                   (new Integer(pool.getCurrOpenConnections())).toString(),
                                                   pool,
                                                   0);

          if (isTraceEnabled(2))
              printTrace(2, "Opened new connection " + returnObject.getName()  + " in pool " + pool.getName());
  	  returnObject.init();
        }
        else
        {
          // When either limit is reached, a connection is taken from the pools instead. This may
          // throw ScavengeLimitException or OperationFailedException.
          returnObject = scavenge(pool);
        }
      }
      else
        returnObject = scavenge(pool);
    }
    catch (PersistentSessionException pse)
    {
      throw new ConnectionCacheException(pse.getExceptionObject());
    }
    return returnObject;
  }

  /**
   * Returns a connection from the given pool, marked in use.
   *
   * When connectionType is -1, a new bootstrap connection is created and
   * returned directly.
   */
  final public PersistentSession getAvail(int poolIndex, int connectionType)
    throws ConnectionCacheException
  {
    Scavengeable returnObject = null;
    boolean found = false;

    validatePoolIndex(poolIndex);

    try
    {
      // create a new connection for bootstrap
      if (connectionType == -1)
      {
        // Boot names are "BOOT" followed by the pool name and its current open count.
        PersistentSession bootConnection = new PersistentSession("BOOT" +
                                                 (sessionPools[poolIndex].getName()) +
                                                 (new Integer(sessionPools[poolIndex].getCurrOpenConnections())).toString(),
                                                 sessionPools[poolIndex],
                                                 connectionType);
	bootConnection.init();
        if (isTraceEnabled(2))
          printTrace(2, "Opened new boot connection " + bootConnection.getName()  + " in pool " + sessionPools[poolIndex].getName());
        return bootConnection;
      }
    }
    catch (PersistentSessionException pse)
    {
      throw new ConnectionCacheException(pse.getExceptionObject());
    }

    // connection is not for bootstrapping
    try
    {
      SessionPool sp = sessionPools[poolIndex];
      // get MRU from session pool
      while (!found)
      {
        returnObject = sp.getMRU();
        if (returnObject == null)
        {
          // nothing in the MRU
          if (isTraceEnabled(3))
            printTrace(3, "Nothing in MRU list.  Waiting for " + MAX_SESSION_WAIT + " milliseconds for free connection");
          // The wait is bounded at MAX_SESSION_WAIT (500 ms), so a missed notify delays the caller
          // by at most that long before the forced path.
          synchronized (sp){ sp.wait(MAX_SESSION_WAIT); }
          // try again
          returnObject = sp.getMRU();
          if (returnObject == null)
          {
            // attempt a forceful allocation of a new connection
            if (isTraceEnabled(3))
              printTrace(3, "Nothing after wait, attempt forceful acquisition");
            // Type 1 (user) connections may only open new connections and never scavenge. Any
            // other type may scavenge from other pools.
            if (connectionType == 1)
              returnObject = getObjByNew(sp);
            else
              returnObject = getObjByForce(sp);
            // now need to do the check below, because the getObjByForce can return
            // a connection that's already in use.  Can happen if, after the
            // sessionPool's MRU returned null, the connection was placed onto
            // the MRU after the forceful allocation acquired the connection.
            returnObject.lock();
            if (returnObject.getStatus() == Lockable.OBJECT_IN_USE)
            {
              returnObject.unlock();
              returnObject = null;
              continue;
            }
            // found a free connection
            returnObject.setStatus(Lockable.OBJECT_IN_USE);
            found = true;
            // A forced allocation is not removed from the pool list here. The MRU path below
            // removes it with removeObject.
            inUseList.addToList((LinkObj)returnObject.getLink());
            returnObject.unlock();
            break;
          }
        }
        // leave MRU and get another obj if the object returned is
        // currently in use.  This scenario cannot happen if the MRU list
        // is cleared the moment a connection comes off the idle list.
        // I'm going to check for it now, however, just for safety.
        returnObject.lock();
        if (returnObject.getStatus() == Lockable.OBJECT_IN_USE)
        {
          returnObject.unlock();
          returnObject = null;
          continue;
        }
        // found a free connection
        // mark it accordingly
        returnObject.setStatus(Lockable.OBJECT_IN_USE);
        // unlock it
        returnObject.unlock();
        if (isTraceEnabled(3))
          printTrace(3, "Found connection " + returnObject.getName() + " on MRU");
        found = true;
        // A connection from the MRU leaves the pool's free list and is tracked on the in-use list
        // until removeFromInUseList delinks it.
        sp.removeObject(returnObject);
        // add it to the in use list
        inUseList.addToList((LinkObj)returnObject.getLink());
      }   // while
      if (isTraceEnabled(3))
        printTrace(3, "Returning connection " + returnObject.getName() + " to caller");
    }
    catch (Exception e)
    {
      if (e instanceof InterchangeExceptions)
      {
        throw new ConnectionCacheException(((InterchangeExceptions)e).getExceptionObject());
      }
      else
        throw new ConnectionCacheException(e.toString());
    }

    return (PersistentSession) returnObject;
  }

  /**
   * Returns a user connection from the given pool, marked in use.
   * No new connection is scavenged from other pools.
   */
  final public PersistentSession getAvailUserConnection(int poolIndex)
    throws ConnectionCacheException
  {
   return getAvail(poolIndex, 1);
  }

  /**
   * Removes a connection from the in use list
   */
  protected final void removeFromInUseList(Scavengeable conn)
  {
    if (isTraceEnabled(4))
      printTrace(4, "Removing " + conn.getName() + " from in use list");
    inUseList.delink((LinkObj)conn.getLink());
  }

  protected boolean isTraceEnabled(int traceLevel)
  {
    if (tracing)
    {
      if (trace.isEnabled(traceLevel))
        return true;
    }
    return false;
  }

  protected void printTrace(int traceLevel, String traceContent)
  {
    // Level 5 trace lines are written without the thread-name prefix that other levels get.
    if (traceLevel == 5)
      CxContext.trace.write(SUBSYSTEM_NAME, "", traceContent);
    else
    {
      String content = "Thread " + Thread.currentThread().getName() + ": " + traceContent;
      CxContext.trace.write(SUBSYSTEM_NAME, "", content);
    }
  }

  protected final synchronized boolean canOpenNewConnection()
  {
    // The comparison is strict, so with a maximum of 10, an eleventh connection is refused.
    if (currOpenConnectionsMonitor.value < maxConnectionsMonitor.value)
      return true;
    else
      return false;
  }

  protected final synchronized void incCurrAvailConnections(int amount)
  {
    currAvailConnections += amount;
    updateInUseConnections();
  }

  protected final synchronized void decCurrAvailConnections(int amount)
  {
    currAvailConnections -= amount;
    updateInUseConnections();
  }

  protected final synchronized void incCurrOpenConnections(int amount)
  {
    currOpenConnectionsMonitor.value += amount;
    // The high-water mark only ever rises. Closing connections does not lower it.
    if (highWaterMarkMonitor.value < currOpenConnectionsMonitor.value)
      highWaterMarkMonitor.value = currOpenConnectionsMonitor.value;
    updateInUseConnections();
  }

  protected final synchronized void decCurrOpenConnections(int amount)
  {
    currOpenConnectionsMonitor.value -= amount;
    updateInUseConnections();
  }

  public static final int getDBType()
  {
     return databaseType;
  }

  public static final int convertDBType(String dbmsType)
    throws ConnectionCacheException
  {
    // Matching ignores case, so "SQLServer" maps to DB_SQL_SERVER. DB_INFORMIX has no accepted
    // name and throws.
    if (dbmsType.equalsIgnoreCase(DB_SQL_SERVER_STR))
      return DB_SQL_SERVER;
    else
    if (dbmsType.equalsIgnoreCase(DB_SQL_ANYWHERE_STR))
      return DB_SQL_ANYWHERE;
    else
    if (dbmsType.equalsIgnoreCase(DB_ORACLE_STR))
      return DB_ORACLE;
    else
      throw new ConnectionCacheException(CxContext.msgs.generateMsg(2140,
                                         6,
                                         dbmsType));
  }

  public static final String convertDBType(int dbmsType)
    throws ConnectionCacheException {
    if (dbmsType == DB_SQL_SERVER)
      return DB_SQL_SERVER_STR;
    else
    if (dbmsType == DB_SQL_ANYWHERE)
      return DB_SQL_ANYWHERE_STR;
    else 
    if (dbmsType == DB_ORACLE )
      return DB_ORACLE_STR;
    else
      throw new ConnectionCacheException(CxContext.msgs.generateMsg(2218, 
                         6 ));
  }

  public static final String getDBTypeFromJdbcConnName(String jdbcConnName)
                           throws ConnectionCacheException{
    if (jdbcConnName != null)
    { jdbcConnName = jdbcConnName.toLowerCase();
      // The name is lowercased and checked for substrings, with "sqlserver" tested first. A null
      // name or one with no match throws.
      if (jdbcConnName.indexOf("sqlserver")!=-1 )
      { return DB_SQL_SERVER_STR;
      }
      else
      if (jdbcConnName.indexOf("oracle") != -1) 
      { return DB_ORACLE_STR;
      }
    }
    throw new ConnectionCacheException(CxContext.msgs.generateMsg(2218, 
                  6 ));
  }
 

  public final synchronized int getOpenConnections()
  {
    return currOpenConnectionsMonitor.value;
  }

  public final synchronized int getAvailConnections()
  {
    return currAvailConnections;
  }

  private final synchronized void updateInUseConnections()
  {
    // In use is derived as open minus available. For example, 8 open and 3 available give 5 in
    // use.
    inUseConnectionsMonitor.value = currOpenConnectionsMonitor.value - currAvailConnections;
  }

  public final synchronized int getInUseConnections()
  {
    return inUseConnectionsMonitor.value;
  }

  public final synchronized int getScavengedConnections()
  {
    return currScavenged;
  }

  /**
   * The result is in seconds, while the config file gives minutes and idleTimeout holds
   * milliseconds. A stored 120000 returns 120.
   */
  public final synchronized long getIdleTimeout()
  {
    return idleTimeout/1000;
  }

  /**
   * The argument is in seconds, so 90 is stored as 90000 ms. The field is static, so the new value
   * applies to every instance's sweeper.
   */
  public final void setIdleTimeout(long theTimeout)
  {
    synchronized(this)
    {
      ConnectionCache.idleTimeout = theTimeout * 1000;
    }
    // interrupt the sweepThread
    this.sweepThread.interrupt();
  }

  private final void validatePoolIndex(int index)
    throws ConnectionCacheException
  {
    // Valid indexes run from 0 to maxSessionPools - 1. The default of 10 allows 0 to 9.
    if ((index < 0) || (index > (maxSessionPools -1 )))
    {
      throw new ConnectionCacheException(CxContext.msgs.generateMsg(5008,
                                                                    6,
                                                                    Integer.toString(index), "0", Integer.toString(maxSessionPools)));
    }
  }

  // public interface methods
  final public int getHighWaterMarkOnPool(int poolIndex)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    // The index is range-checked, but an empty slot is not, so the pool accessors below need an
    // existing pool at that index.
    return sessionPools[poolIndex].getHighWaterMark();
  }
  final public int getMinConnsOnPool(int poolIndex)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    return sessionPools[poolIndex].getMinConnections();
  }

  final public int getMaxConnsOnPool(int poolIndex)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    return sessionPools[poolIndex].getMaxConnections();
  }

  final public int getAvailConnsOnPool(int poolIndex)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    return sessionPools[poolIndex].getAvailConnections();
  }

  final public int getInUseConnsOnPool(int poolIndex)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    return sessionPools[poolIndex].getInUseConnections();
  }

  final public int getCurrOpenConnsOnPool(int poolIndex)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    return sessionPools[poolIndex].getCurrOpenConnections();
  }

  final public void setMinConnsOnPool(int poolIndex, int minConns)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    sessionPools[poolIndex].setMinConnections(minConns);
  }

  final public void setMaxConnsOnPool(int poolIndex, int maxConns)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    sessionPools[poolIndex].setMaxConnections(maxConns);
  }

  final public void setNonScavengingPoolMaxAllocation(int poolIndex, int allocation)
    throws ConnectionCacheException
  {
    validatePoolIndex(poolIndex);
    sessionPools[poolIndex].setNonScavengingPoolMaxAllocation(allocation);
  }

  public int getMaxConnections()
  {
    return maxConnectionsMonitor.value;
  }

  public void setMaxConnections(int value)
  {
    maxConnectionsMonitor.value = value;
  }

  public double getScavengeRate()
  {
    return scavengeRate;
  }

  public void setScavengeRate(double newRate)
  {
    scavengeRate = newRate;
  }

  /**
   * Implementing the Runnable method for the Scavenger
   * Thread
   */
  public void run()
  {
    long timeoutQuanta;
    Scavengeable candidate = null;
    sweepLoop:
    while(true)
    {
      // check the idle timeout at the beginning of each loop
      // since it can be dynamically changed.
      synchronized (this)
      {
        // The timeout is read under the same lock that setIdleTimeout writes under, so a
        // concurrent change is seen whole.
        timeoutQuanta = ConnectionCache.idleTimeout;
      }
      try
      {
        // An interrupt during this sleep does not skip the sweep. It only ends the wait early, and
        // the sweep below runs right away.
        Thread.currentThread().sleep(timeoutQuanta);
      }
      catch (InterruptedException ie)
      {
        // the sweeper is woken up for a dynamic idle timeout
        // config change.  Recheck the idle timeout.
      }
      if (isTraceEnabled(3))
        printTrace(3, "Sweeper wakeup");

      // OK, do the sweep
      try
      {
        // ensure that a getter or putter thread is not currently manipulating anything
        synchronized(cachePoolMutex)
        {
          if (isTraceEnabled(3))
            printTrace(3, "Sweeper thread got cachePoolMutex");


          // check each pool to see if anyone's idle
          for(int i=sessionPools.length-1; i > -1; i--)
          {
            if (sessionPools[i] == null)
              continue;
            Enumeration e;
            // The enumerator is taken while holding this cache's monitor, the same lock the
            // synchronized pool operations hold.
            synchronized(this)
            {
              e = sessionPools[i].getPoolEnumerator();
              if (isTraceEnabled(3))
              {
                printTrace(3, "sweeper : processing sessionpool[" + 
                          i + "] " + sessionPools[i].getName());

                // errorcheck for the open/avail relationship
                 if (!e.hasMoreElements()) {
                   // This is diagnostic only. It compares the monitored global available count
                   // with the sum over all pools and traces any difference. It changes no state.
                   int monAvailConns = getAvailConnections();
                   int countAvailConns = getAvailConnections(sessionPools);
                   if (countAvailConns!=monAvailConns)
                       printTrace(3, "sweeper : Oops - monitor/count connection mismatch -- global avail connections (monitor) = " + monAvailConns + ", total pool avail (count) = " + countAvailConns);
                   // print status
                   printTrace(3, "sweeper : no enums for sessionpool[" + i + 
                      "] " +sessionPools[i].getName() + ", open= " +  
                      sessionPools[i].getCurrOpenConnections() + ", in-use= " +  
                      sessionPools[i].getInUseConnections() + ", avail= " +  
                      sessionPools[i].getAvailConnections() +
                      " >> " + "global-open= " + this.getOpenConnections() +
                      "global-in-use= " + this.getInUseConnections() + "global-avail= " + monAvailConns);

		 }
               }
             }
             while (e.hasMoreElements())
             {  
                // check global minimum
                int openConns = getOpenConnections(sessionPools);
                if (isTraceEnabled(3))
                {
                    printTrace(3, "sweeper thread  : total open connections " + openConns + ", global mininum  " + this.minGlobalDBConnections);
                }
                // The global minimum uses the sum of the pools' own open counts, not the monitor
                // value. Reaching it ends the whole sweep, including the remaining pools, and goes
                // back to sleep.
                if ( openConns <= this.minGlobalDBConnections)
                {
                  if (isTraceEnabled(3))
                   {
                     printTrace(3, "sweeper thread  : open connections <= global mininum.  Going back to sleep");
                   }
                  // The labeled continue jumps to the outer loop. The cachePoolMutex monitor is
                  // released on the way out, and the sweeper goes straight back to sleep.
                  continue sweepLoop; // keeps sweeper to minimum connections
                }

                try
                {
                  candidate = (Scavengeable)e.nextElement();
                }
                catch (IndexOutOfBoundsException ioobe)
                {
                  // a search in the MRU list of this pool went past the end
                  // of the list.
                  if (isTraceEnabled(5))
                    printTrace(5, "Exception caught while scanning the sessions in the MRU list.");
                  continue;
                }
                candidate.lock();

                if (isTraceEnabled(3))
                  printTrace(3, "sweeper : processing session " + candidate.getName());
                // if there's a reference bit set, check only the bit
                if (((Referenceable)candidate).getReferenceBit())
                {
                  ((Referenceable)candidate).setReferenceBit(false);
                  if (isTraceEnabled(3))
                    printTrace(3, "sweeper thread : Toggle reference bit for connection " + candidate.getName());
                  candidate.unlock();
                  continue;
                }
                // check to see if we're allowed to remove any connections
                // from this session pool
                int currOpenConns = sessionPools[i].getCurrOpenConnections();
                int currAvailConns = sessionPools[i].getAvailConnections();
                int minAllowed = sessionPools[i].getMinConnections();
                int currScav = sessionPools[i].getScavengedConnections();
                if (isTraceEnabled(3))
                {
                  printTrace(3, "sweeper : " + sessionPools[i].getName() + " pool-open " + currOpenConns + ", pool-avail " + currAvailConns + ", pool-scav " + currScav + ", pool-min " + minAllowed);
                  printTrace(3, "sweeper : connCache.getOpenConnections() " + getOpenConnections());
                }

                // connections in use are left alone
                if (candidate.getStatus() == Lockable.OBJECT_IN_USE)
                {
                  candidate.unlock();
                  if (isTraceEnabled(3))
                    printTrace(3, "sweeper :  session unlocked " + candidate.getName());
                  continue;
                }

                // open connections must be above minimum
                if (currOpenConns > minAllowed)
                {
                  {
                    // close the connection and update stats
                    candidate.setStatus(Lockable.OBJECT_IN_USE);
                    candidate.unlock();
                    candidate.destroy();
                    if (isTraceEnabled(3))
                    {
                      printTrace(3, "sweeper :  Idle close of connection in " + candidate.getName() +
                                 ".   NOw open connections (" + sessionPools[i].getName() + " pool " + sessionPools[i].getCurrOpenConnections() +
                                 ",  global " + getOpenConnections(sessionPools));
                    }

                    candidate = null;
                    synchronized(this)
                    {
                      // An idle close frees capacity, so the scavenge counter restarts from zero
                      // and scavenge() gets a fresh quota.
                      currScavenged = 0;
                    }
                    // The loop continues rather than breaking, so several connections above the
                    // minimum can close in one interval.
                    continue; // close multiple connections over minimum per interval
                  }
                }
                else
                {
                  // nothing to do
                  // unlock and continue.
                  // do not violate the minimum rule.
                  candidate.unlock();
                  if (isTraceEnabled(3))
                  {
                    printTrace(3, "sweeper : no connection closed for pool " +
                    sessionPools[i].getName() + " b/c pool open connections " + currOpenConns + 
                    " <= poll min " + minAllowed);
                  }
                }
                candidate = null;
              }  //while enum hasmore
            } //for sessionPools.length
          }  //sync
        } // try
        catch (Exception e)
        {
          CxContext.log.logMsg(CxContext.msgs.generateMsg(5013,
                                                          6, Thread.currentThread().getName()));
          CxContext.log.logMsg(CxLogging.getExceptionString(e));
        }
      } // while (true)
    } //run()

  private int getOpenConnections(SessionPool[] conns)
  {
    int openConns = 0;
    for ( int i = 0; i < conns.length; i++)
    {
      if (conns[i] != null)
      {
	openConns += conns[i].getCurrOpenConnections();
      }
    }
    if (isTraceEnabled(3))
    {
       printTrace(3, "ConnectionCache : openConnections() " + getOpenConnections() + ", openConnections ([]) " + openConns);
    }
    return openConns;
  }

  private int getAvailConnections(SessionPool[] conns)
  {
    int availConns = 0;
    for ( int i = 0; i < conns.length; i++)
    {
      if (conns[i] != null)
      {
	availConns += conns[i].getAvailConnections();
      }
    }
    return availConns;
  }
}
