package PrineVel.PersistentServices;

import PrineVel.CachingServices.LockNotOwnerException;
import PrineVel.CachingServices.ObjectPool;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Referenceable;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Exceptions.DBAccessorObjectException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.LinkObj;
import PrineVel.Tracing.TraceObject;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Programming interface into a database session.
 * This class provides methods for the following:
 * <ol>
 *      <li>creating/destroying connections to a database
 *      <li>releasing all resources
 *      <li>retrieving session status
 *      <li>executing a query.
 *      </ol>
 *
 * @see TraceObject
 */
public class PersistentSession implements Scavengeable, Referenceable {
public static final String copyrights =
"Licensed Material - Property of Example Corp " +
"Example(R) Servers(R) " +
"Version 4.0.1, 0000-X00. " +
"(C) Copyright Example Corp. 1997-2002 - All Rights Reserved. " +
"US Government Users Restricted Rights - Use, duplication or" +
"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private String sessionName;
	private int sessionType;
	private LinkObj link;
	private Connection conHdl;
	private Statement nonPreparedQuery;
	private ResultSet currentResultSet;
	private DBAccessorObject currentAccessor;
	private String currentQuery;
	private SessionPool sessionPool;
	private int status;
	private boolean referenced;
	private CxVector options;
	private TraceObject myTrace;
	private boolean inTransaction;
	private int updateCount;
	private String quoteDelimeter;
	
	private boolean closeStatementOnLastRow = true;
    private boolean scavengedBit=false;

	private String dataStoreName;

	// semaphore data members
	private int		 semaphore;
	private Thread	 semaphoreOwner;
	private int      lockCount;
	private static final int SEM_AVAIL		= 0;
	private static final int SEM_LOCKED		= 1;
	private static final int DEFAULT_ACCESSOR_HASH_SIZE = 20;

	private static final char JDBC_DELIM = '?';
	private static final char QUOTE_DELIM = '\'';
	static public final int PARAMETER_INDEX_OFFSET = 1;
	private static Object blobSemaphore = new Object();

	private int     JDBCdriverType;
	private int	dbmsType;
	private static final String BRAND_UNLOCK_CODE = "<BRAND_UNLOCK_CODE>";

	/**
	 * <p>Registered accessors, keyed by accessor name.</p>
	 */
	private Hashtable 	   accessorDir;

	/**
	 * <p>Default Constructor,</p>
	 */
	public PersistentSession() {
	}



	/**
	 * <p>Creates a session belonging to the given pool.</p>
	 *
	 * @param sessionName    An arbitrary name for the session.
	 * @param sessionPool    The pool this session belongs to.
	 * @param sessionType	 Indicates how this session will be released.
	 *
	 * @exception PersistentSessionException
	 */
	public PersistentSession( String sessionName, SessionPool sessionPool, int sessionType)
	throws PersistentSessionException {
		this.sessionType = sessionType;
		this.semaphore = SEM_AVAIL;
		this.sessionName = sessionName;
		this.sessionPool = sessionPool;
		status = OBJECT_AVAILABLE;

		accessorDir = new Hashtable(DEFAULT_ACCESSOR_HASH_SIZE);
		myTrace = CxContext.trace.getMyTraceObject("DB_CONNECTIVITY");
	    link = new LinkObj(sessionName);
		quoteDelimeter = "'";
		JDBCdriverType = sessionPool.getDriverType();
		dbmsType = sessionPool.getDBType();
		dataStoreName = sessionPool.getDataStoreName();
	}

	// semaphore methods

	/**
	 * <p>Locks the session for exclusive access by the calling thread.
	 * The lock is re-entrant; if another thread holds it, this method
	 * waits until it is released.</p>
	 */
	public final void lock() throws OperationFailedException {
		 boolean lockGrabbed = false;

		try
		{
		   while (lockGrabbed == false) 
	   	   {
				synchronized (this)
				{
					// A thread that already holds the lock only raises the hold count, so nested
					// lock() calls on the same thread never wait on themselves; each lock() needs
					// a matching unlock().
					if (semaphore == SEM_LOCKED && semaphoreOwner == Thread.currentThread())
					{
						lockCount++;
						lockGrabbed = true;
					}
					else if (semaphore == SEM_LOCKED)
					{
						// wait() releases the monitor while blocked; the loop then re-checks the
						// state, because notifyAll wakes every waiter and only one of them can
						// take the lock.
						this.wait();
					}
					else
					{
						// The count starts from zero here, since the last unlock() brought it back
						// to zero before the semaphore was set available.
						lockCount++;
						semaphore = SEM_LOCKED;
						semaphoreOwner = Thread.currentThread();
						lockGrabbed = true;
					}	
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while waiting, including an interrupt, is rethrown as
			// OperationFailedException, and the lock is not taken in that case.
			throw new OperationFailedException(e.toString());
		}
	}

	/**
	 * <p>Releases one hold of the lock taken by the calling thread. When the
	 * last hold is released, waiting threads are notified.</p>
	 */
	public final void unlock() throws OperationFailedException {

		synchronized (this)
	    {
			 // Unlocking a session nobody holds is rejected before the count is touched, so
			 // lockCount never goes below zero through this path.
			 if (semaphore != SEM_LOCKED)
			{
				throw new LockNotOwnerException(
					CxContext.msgs.generateMsg(
						5016,
						6,
						Thread.currentThread().getName(),
						sessionName));
	        }
			else if (semaphore == SEM_LOCKED && semaphoreOwner != Thread.currentThread())
			{
				throw new LockNotOwnerException(
					CxContext.msgs.generateMsg(
						5015,
						6,
						Thread.currentThread().getName(),
						sessionName,
						semaphoreOwner.getName()));
			}

			// Only the outermost unlock releases the semaphore; a thread that locked twice must
			// unlock twice before other threads can proceed.
			lockCount--;

		if (lockCount != 0)
			return;

		semaphore = SEM_AVAIL;
		semaphoreOwner = null;
	    // notifyAll rather than notify, because several threads may be waiting and each must
	    // re-check the semaphore itself.
	    this.notifyAll();
	  }

	}

	/**
	 * <p>Returns the current status of the session.</p>
	 */
	public final int getStatus() throws OperationFailedException {
		int status;

		try
		{
			// Reading status under the session lock keeps it consistent with setStatus and
			// release(), which change it while holding the same lock.
			this.lock();
			status = this.status;
			this.unlock();
		}
		catch (Exception e)
		{
			// Interchange exceptions keep their message object; any other exception is reduced to
			// its text.
			if (e instanceof InterchangeExceptions)
			{
				throw new OperationFailedException(((InterchangeExceptions)e).getExceptionObject());
			}
			else
			{
				throw new OperationFailedException(e.toString());
			}
		}
		return status;
	}

	/**
	 * <p>Sets the status of the session. Only the values 1 (in use) and
	 * 2 (available) are accepted.</p>
	 *
	 * @param status	 the new status
	 */
	public final void setStatus(int status) throws OperationFailedException {
		// Only 1 (in use) and 2 (available) are accepted; any other value is rejected with message
		// 5017 and the stored status stays unchanged.
		if ((status == OBJECT_AVAILABLE) ||
			(status == OBJECT_IN_USE))
		{
			try
			{
				this.lock();
				this.status = status;
				this.unlock();
			}
			catch (Exception e)
			{
				if (e instanceof InterchangeExceptions)
				{
					throw new OperationFailedException(((InterchangeExceptions)e).getExceptionObject());
				}
				else
				{
					throw new OperationFailedException(e.toString());
				}
			}
		}
		else
		{
			throw new OperationFailedException((CxContext.msgs.generateMsg(5017, 6, new Integer(status).toString())));
		}
    }

	public Object getLink() {
		return link;
	}
	/**
	 * <p>Frees an accessor. The accessor cannot be used in doService calls
	 * until it is registered again.</p>
	 *
	 * @param accessorName     The alias of the accessor to be removed from the session.
	 *
	 * @exception PersistentSessionException
	 */
	public final void releasePreparedSql(String accessorName)
	throws PersistentSessionException {
		// A name that is not registered is silently ignored, so releasing the same accessor twice
		// is harmless.
		if (accessorDir.containsKey(accessorName)) {
    		Statement stmtHandle;
    		DBAccessorObject ao = null;
    		try
		{
				ao = (DBAccessorObject)accessorDir.get(accessorName);
	   		stmtHandle = ao.getStmtHandle();
			if (stmtHandle!=null) {
			  stmtHandle.close();
			}
	   		// The entry is removed only after its statement closes; if close fails, the catch
	   		// still removes it, so a broken accessor never stays registered.
	   		accessorDir.remove(accessorName);
	   	}
	   	catch (SQLException e)
	   	{
	   		accessorDir.remove(accessorName);
			throw new PersistentSessionException( 
			JdbcException.getException(e,
				7, 5507,
								ao.getName()));
	   	}
    }
	}


	/**
	 * Closes the statements of all registered accessors and clears the accessor directory.
	 */
	private final void releasePreparedSql() throws PersistentSessionException {
		// Every statement is closed before the directory is cleared; if one close fails, the rest
		// are left unclosed but the directory is still emptied.
		Enumeration e = accessorDir.elements();
		Statement stmtHandle;
		DBAccessorObject ao = null;

		if (e != null)
		{
	   		try
	   		{
				while (e.hasMoreElements())
				{
					ao = (DBAccessorObject)e.nextElement();
					stmtHandle = ao.getStmtHandle();
					if (stmtHandle != null)
					{
						stmtHandle.close();
					}
				}
			}
			catch (SQLException exp)
			{
				accessorDir.clear();
				throw new PersistentSessionException(
					JdbcException.getException(
						exp, 7,
						5507,
						ao.getName()));
			}
		}

		accessorDir.clear();

    }

	/**
	 * <p>Frees all resources associated with this session: prepared
	 * statements, the non-prepared statement and the current result set.</p>
	 */
	public final void releaseResources() throws OperationFailedException {

		// Resources may not be freed while a transaction is open, so that pending work is not cut
		// off; call commit() or rollback() first.
		if (inTransaction == true)
			throw new OperationFailedException(
				CxContext.msgs.generateMsg(
					5021,
					6,
					sessionName));

		try
		{
			//
			// Clear statement handles
			//
			try
			{
				// Prepared statements are released first so that a failure here leaves the
				// non-prepared statement and the other fields untouched.
				releasePreparedSql();
			}
			catch (PersistentSessionException e)
			{
					throw new OperationFailedException(e.getExceptionObject());
			}
			//
			// Clear non-preparared SQL statements
			//
			if (nonPreparedQuery != null)
			    nonPreparedQuery.close();
			nonPreparedQuery = null;

			//
			// Clear ResultSet pointers
			//
			currentResultSet = null;
			currentQuery = null;

			//
			// Reset other internal data
			//
			status = OBJECT_AVAILABLE;
			inTransaction = false;
			// After this reset the session has no name and no pool, so later calls that use
			// sessionPool, such as tracing or release(), cannot be made on it.
			sessionName = null;
			currentAccessor = null;
			sessionPool = null;

		}
		catch (SQLException e)
		{
			throw new OperationFailedException(
				JdbcException.getException(
					e, 7,
					5507,
					null));
		}
    }



	/**
	 * <p>Use this method to remove session from session pool and release its
	 * resources.</p>
	 */
   public final void destroy() throws OperationFailedException {
   	
   	try
   	{
    	// dropConnection closes the connection and then updates the pool counters; the pool is
    	// only changed if the close succeeds.
    	dropConnection();
    	} catch (PersistentSessionException e) {
    		throw new OperationFailedException(e.getExceptionObject());
    	}
    }

	/*
	 * Returns the jdbc connection.
     */
	public static Connection getJdbcConnection(String jdbcURL, String userId, String pw)  throws SQLException {
    	String dbmsName = "";
		try{
		   // When no DBMS is configured, SQLSERVER is used as the default name.
		   dbmsName = CxContext.config.getAttrValue("DB_CONNECTIVITY", "DBMS");
		}catch(CxConfigException e){
	       dbmsName = "SQLSERVER";
		}
        return getJdbcConnection(jdbcURL, userId, pw, dbmsName);
		
	}

	/*
	 * Returns the jdbc connection.
     */
	public static Connection getJdbcConnection(String jdbcURL, String userId, String pw, String dbmsName)  throws SQLException {

		Connection jdbcCon = null;
		Properties props;
		props = new Properties();

		// Credentials are checked before any driver is contacted, so a missing user id or password
		// fails with a message that names the URL.
		if(userId == null)
			throw new SQLException("Userid for jdbcURL \'" +  jdbcURL + "\' is null." +
									"  Please  check the config file");
		
		if(pw == null)
			throw new SQLException("password for jdbcURL \'" + jdbcURL + "\' is null." +
									"  This is possibly caused by server not able to decrypt the password " +
									"from the config file");
			
		props.put("user", userId);
		props.put("password", pw);

		// Both SQL Server URL forms get SelectMethod=cursor; this must be set before connect()
		// because the driver reads it from the properties at connect time.
		if(jdbcURL.startsWith("jdbc:ibm-crossworlds:sqlserver")|| jdbcURL.startsWith("jdbc:spy"))
		{
			props.put("SelectMethod",  "cursor");
		}
		
		// The driver is chosen only by URL prefix. Any other prefix is refused, even if a suitable
		// JDBC driver is registered.
		if(jdbcURL.startsWith("jdbc:oracle:thin"))
		{
			jdbcCon= CxContext.oracleThinDriver.connect(jdbcURL, props);
				
		}else if(jdbcURL.startsWith("jdbc:ibm-crossworlds:sqlserver"))
		{

			jdbcCon= CxContext.merantSQLDriver.connect(jdbcURL, props);
		}
		else if(jdbcURL.startsWith("jdbc:spy"))
		{
			jdbcCon= CxContext.merantSPYDriver.connect(jdbcURL, props);
		}
		else
		{
			throw new SQLException ("The Driver being used is not supported");
		}

         
        /* A branded driver connection has to be unlocked before use */

        if ( jdbcCon instanceof ExtEmbeddedConnection ) {

          ExtEmbeddedConnection embeddedCon = (ExtEmbeddedConnection) jdbcCon;

          if ( ! embeddedCon.unlock( BRAND_UNLOCK_CODE )) {

            throw new SQLException("Unable to unlock branded JDBC driver");
          }
        }

		return jdbcCon;
	}
	/**
	 * <p>Called from destroy() to actually remove session from pool.</p>
	 */
	private final void dropConnection() throws PersistentSessionException {

		// The disconnect comes first; if it throws, the pool counters and membership are left
		// unchanged.
		disconnect();							// Disconnect from database.
		sessionPool.decCurrOpenConnections(1);	// Dec connections from this data source
		sessionPool.removeObject(this);		    // Remove session from this data src
	}

	/**
	 * <p>Opens the JDBC connection for the owning pool's data store and,
	 * unless the session type is -1, registers the pool's accessors.</p>
	 */
	public final void init()
		throws OperationFailedException {

		//
		// Initialize db connections
		//
		try
		{
			// The pool's data store name is passed as the JDBC URL, so it must carry one of the
			// prefixes that getJdbcConnection accepts.
			conHdl = getJdbcConnection(sessionPool.getDataStoreName(), sessionPool.getUserId(), sessionPool.getUserPassword(), ConnectionCache.convertDBType(sessionPool.getDBType()));		

			if ( myTrace.isEnabled() )
			{
				CxContext.trace.write ("DB_CONNECTIVITY",
							"   ",
							CxContext.msgs.generateMsg(
								6253,
								4,
								sessionPool.getDataStoreName()).getMsg());
			}
		}
		catch ( SQLException e )
		{
			throw new OperationFailedException(
				JdbcException.getException(
					e,
					7,
					5502,
					sessionPool.getDataStoreName()));
		}
		catch (Exception e)
		{
			// Non-SQL failures, for example an unconfigured pool, are reported as message 5514
			// naming the data store.
			e.printStackTrace();
			CxVector cv = new CxVector(1);
			cv.addElement(sessionPool.getDataStoreName());
			throw new OperationFailedException(
				CxContext.msgs.generateMsg(
					5514,
					7,
					cv));
		}


		// The open-connection count is raised only after a connection has really been made, which
		// keeps it balanced with the decrement in dropConnection.
		sessionPool.incCurrOpenConnections(1);
		sessionPool.setCurrScavengedConnections(0);

		//
		// Sessions of type -1 don't get accessors
		//
		if (sessionType != -1)
		{
			try
			{
				sessionPool.getInitializer().registerDBAccessors(this);
			}
			catch (AccessorRegistrationException e)
			{
				throw new OperationFailedException(e.getExceptionObject());
			}
		}
	}

	/**
	 * This overload opens no connection before it calls registerDBAccessors, so conHdl must
	 * already be set by the time accessors are prepared.
	 */
	public final void init(String name, ObjectPool owner, int objectType)
		throws OperationFailedException {
			sessionName = name;
			sessionPool = (SessionPool)owner;
			sessionType = objectType;
			try
			{
				sessionPool.getInitializer().registerDBAccessors(this);
			}
			catch (AccessorRegistrationException e)
			{
				throw new OperationFailedException(e.getExceptionObject());
			}
		}

	/**
	 * <p>This method is used internally.</p>
	 */
	public final boolean getReferenceBit() throws OperationFailedException {
		try
		{
			this.lock();
			boolean referenced = this.referenced;
			this.unlock();
			return referenced;
		}
		catch (Exception e)
		{
			if (e instanceof InterchangeExceptions)
			{
				throw new OperationFailedException (((InterchangeExceptions)e).getExceptionObject());
			}
			else
			{
				throw new OperationFailedException (e.toString());
			}
		}
	}

	/**
	 * <p>Checks whether this session belongs to the given pool.</p>
	 *
	 * @param scavengee  the pool to check against.
     *
	 * @return true if this session belongs to the given pool, false otherwise.
	 * @exception OperationFailedException
	 */
		public final boolean canScavenge(ObjectPool scavengee)
			throws OperationFailedException {
				// A null pool is rejected explicitly; otherwise whether this session belongs to
				// the pool is decided by the owning pool's authenticate().
				if (scavengee == null)
					throw new OperationFailedException(CxContext.msgs.generateMsg(
							5018,
							6));

				return sessionPool.authenticate((SessionPool)scavengee);
			}

		public final void setReferenceBit(boolean enable)
		throws OperationFailedException {
        try
        {
            this.lock();
            this.referenced = enable;
            this.unlock();
        }
        catch (Exception e)
        {
			if (e instanceof InterchangeExceptions)
			{
				throw new OperationFailedException (((InterchangeExceptions)e).getExceptionObject());
			}
			else
			{
				throw new OperationFailedException (e.toString());
			}
        }
    }

    /**
     * <p>Returns the name of the thread holding the lock.<p>
     */
    public final String getLockOwner() {

    	// Returns the name of the current holder; the lock must be held when this is called,
    	// because semaphoreOwner is null while the session is free.
    	synchronized(this) {

    		return semaphoreOwner.getName();
    	}
    }

	/**
	 * <p>Returns the session type.</p>
	 */
	public final int getObjectType() {
		return sessionType;
	}

	/**
	 * <p>Returns the pool this session belongs to.</p>
	 */
	public final SessionPool getSessionPool() {
		return sessionPool;
	}

	/**
	 * <p>Closes the connection to the data store.<p>
	 */
    public final void disconnect() throws PersistentSessionException {
    try {
    	// Closing the connection also ends the statements made on it, but the accessor directory
    	// still holds their objects afterwards.
    	conHdl.close();

    	if ( myTrace.isEnabled() )
    	{
	    	String message =
		    	"Closed connection to datasource "
			    	+ sessionPool.getDataStoreName()
			    	+ " : "
			    	+ getName();
	    	 CxContext.trace.write ("DB_CONNECTIVITY","   ", message);
	    }

    } catch (SQLException e){
    	throw new PersistentSessionException(
			JdbcException.getException(
				e,
				7,
				5503,
				sessionPool.getDataStoreName()));
    }
	}



	/**
	 * <p>Executes the previously-registered SQL statement by the alias
	 * passed in.</p>
	 *
	 * @param action     The name of the accessor to execute.
	 *
	 * @exception PersistentSessionException
	 */
	public final void doService(String action)
		throws PersistentSessionException {
			doService(action, (CxVector)null);
	}

	/**
	 * <p>Executes the previously-registered accessor with the given input values.</p>
	 *
	 * @param action     The name of the accessor to execute.
	 * @param options    Input parameter values.
	 *
	 * @exception PersistentSessionException
	 */
	public final void doService(String action, CxVector options)
		throws PersistentSessionException {
				doService(action,options,null);
    }

	/** doService() is an alternate for calling stored procedures, registering
	 *  the output parameter as a StoredProcedureParam object.
	 * @param action     Name of an accessor
	 * @param options    Input vector
	 * @param paramVector      Vector of StoredProcedureParam objects for input/output parms
	 * @exception PersistentSessionException Possible exceptions
	 */
	public final void doService(String action,CxVector options,CxVector paramVector)
	  throws PersistentSessionException {
		DBAccessorObject theDBAO = null;
		PreparedStatement stmtHandle = null;
		boolean updateFlag = false;

		// The update count is reset on entry, so a failed call never reports the count of an
		// earlier statement.
		updateCount = 0;
		theDBAO =(DBAccessorObject) accessorDir.get(action);
		// An unregistered name is reported as message 5504 with the name given.
		if (null == theDBAO)
		{
			throw new PersistentSessionException(
				JdbcException.getException(
					null,
					9,
					5504,
					action));
		}

		if ( myTrace.isEnabled() )
		{
			CxVector args = new CxVector(2);
			args.addElement(action);
			args.addElement(theDBAO.getAccessor());
			CxContext.trace.write( sessionPool.getName(),
					"   ",
					CxContext.msgs.generateMsg(
						6250,
						4,
						args).getMsg());
		}

		// For a stored procedure call with output parameters, prepare the call anew.
		if (theDBAO.isStoredProcedureCall() && paramVector != null)
		{
			try
			{
				   stmtHandle = (CallableStatement)theDBAO.getStmtHandle();
		            if (stmtHandle != null) {
						// The handle is detached from the accessor before closing, so the accessor
						// never points at a closed statement even if close() throws.
						theDBAO.setStmtHandle((PreparedStatement)null); //Clear existing statement
	            		((CallableStatement)stmtHandle).close();
		            }

				String query = theDBAO.getAccessor();
                theDBAO.setStmtHandle( conHdl.prepareCall(query));
			}
			catch (SQLException e)
			{
				throw new PersistentSessionException(
					JdbcException.getException(
						e, 7,
						5507,
						action));
			}
		}

		try
		{
			stmtHandle = theDBAO.getStmtHandle();

			// An accessor without a prepared handle is run as a plain statement by executeUpdate,
			// closed afterwards, and any result rows are not kept.
			if (stmtHandle == null)
			{
				try (Statement plainStatement = conHdl.createStatement())
				{
					updateCount = plainStatement.executeUpdate(theDBAO.getAccessor());
				}
				currentResultSet = null;
				currentAccessor = theDBAO;
				return;
			}



			if (options != null)
			{
			    setParameters(stmtHandle, options);
			}

			// Output parameters must be registered after the inputs are set and before execution,
			// and only stored procedure calls may take them; any other accessor fails with 5028.
			if(paramVector != null && paramVector.size() != 0) {
			    if ( theDBAO.isStoredProcedureCall() ) {
			        updateFlag = true;
			        registerOutputParameters(theDBAO, paramVector);
			    } else {
			        throw
			          new PersistentSessionException(CxContext.msgs
			            .generateMsg(5028, 8, theDBAO.getAccessor()));
			    }
			}

			// Update accessors clear the current result set, so nextRow() after an update throws
			// 5508 instead of reading stale rows.
			if (theDBAO.isUpdate())
			{
    			updateCount = stmtHandle.executeUpdate();
				currentResultSet = null;
				currentAccessor = theDBAO;
				return;
			}

			if (stmtHandle.execute())
			{
			    // For stored procedures, result sets are drained so the output parameters can be
			    // read; their rows are not returned to the caller.
			    if ( theDBAO.isStoredProcedureCall() ) {
			        clearResultSets( stmtHandle );
			    } else {
					ResultSet resultSet = stmtHandle.getResultSet();
                    // A true result from execute() with no result set is treated as an error
                    // (5506) rather than left as a null cursor.
                    if (resultSet == null) {
          				throw new PersistentSessionException(JdbcException.getException(null, 9,
							5506, null));
	                }
					currentResultSet = resultSet;
			    }
			    currentAccessor = theDBAO;
			}
			else if ( theDBAO.isStoredProcedureCall() ) {
			    updateCount = stmtHandle.getUpdateCount();
			}

			if ( theDBAO.isStoredProcedureCall() ) {
			    currentResultSet = null;
			}

			// Output values are fetched only after execution and before the statement is closed
			// below, because they are read from the statement itself.
			if( updateFlag ) {
			    fetchOutputParameters( theDBAO, paramVector );
			}

            // The one-off callable statement is closed after use, leaving the accessor without a
            // handle until the next call with parameter descriptions prepares one again.
            if ( theDBAO.isStoredProcedureCall() && paramVector != null)
            {
                   stmtHandle = (CallableStatement)theDBAO.getStmtHandle();

                    if (stmtHandle != null) {
                        theDBAO.setStmtHandle((PreparedStatement)null); //Clear existing statement
                        ((CallableStatement)stmtHandle).close();
                    }
            }
		}
		catch (SQLException e)
		{
			throw new PersistentSessionException(
				JdbcException.getException(
					e, 7,
					5507,
					action));
		}
	}

	/**
	 * <p>Similar to doService, but doesn't use cached information as it's not anticipating
	 * repeated use.</p>
	 * <p>Note: Used with 'adhoc' queries.</p>
	 *
	 * @param sqlQuery        Query to be executed.
	 * @exception PersistentSessionException
	 */
	public final void executeImmediate(String sqlQuery)
		throws PersistentSessionException {
			executeImmediate(sqlQuery, (CxVector)null);
    }

	/**
	 * <p>Utility method to replace the parameter markers with actual values</p>
	 */
	public final String replaceParms(String s, CxVector v)
	throws PersistentSessionException {

		// The '?' markers are replaced in order by the vector's values; every '?' counts,
		// including one inside a quoted literal. Example: "a=? and b=?" with ["x", 5] gives "a='x'
		// and b=5".
		char strArray[] = new char[s.length()];
		CxStringBuffer strBuf = new CxStringBuffer(s.length());
		int currentParm = 0;

		// With a null vector the text is returned untouched, even if it holds markers.
		if (v == null){
			return(s);
		}

		s.getChars(0, s.length(), strArray, 0);

		// Scan string for delimiters
		for (int i = 0; i < s.length(); i++)
		{
			if (strArray[i] == JDBC_DELIM)
			{
				// Get current parameter and convert to string for substitution
				Object b = v.elementAt(currentParm++);

				// Strings are quoted and escaped; numbers are written as their Java text, and SQL
				// null or a Java null becomes the literal null.
				if (b instanceof String)
					strBuf.append(quoteLiteral((String)b));
				else if (b instanceof Integer)
					strBuf.append(((Integer)b).intValue());
				else if (b instanceof Long)
					strBuf.append(((Long)b).longValue());
				else if (b instanceof Double)
					strBuf.append(((Double)b).doubleValue());
				else if (b instanceof Float)
					strBuf.append(((Float)b).floatValue());
				else if (b instanceof CxSqlNull)
					strBuf.append("null");
				else if (b == null)
					strBuf.append("null");
				else
					throw new PersistentSessionException (
						CxContext.msgs.generateMsg(
							5020,
							6,
							new Integer(currentParm-1).toString(),
							s));
			}

			else
				strBuf.append(strArray[i]);
		}

		return strBuf.toString();
	}

	/**
	 * <p>Encloses a string value in quote delimiters, doubling any quote
	 * characters it contains.</p>
	 */
	private String quoteLiteral(String value) {
		StringBuffer quoted = new StringBuffer(value.length() + 2);
		quoted.append(quoteDelimeter);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == QUOTE_DELIM)
				quoted.append(QUOTE_DELIM);
			quoted.append(c);
		}
		quoted.append(quoteDelimeter);
		return quoted.toString();
	}

	/**
	 * <p>Utility method to replace the parameter markers with actual values.</p>
	 *
	 */
	public final String replaceParms(String s, Vector v)
	throws PersistentSessionException {

		char strArray[] = new char[s.length()];
		StringBuffer strBuf = new StringBuffer(s.length());
		int currentParm = 0;

		// Same substitution as the CxVector overload, for a plain Vector of values.
		if (v == null) return(s);

		s.getChars(0, s.length(), strArray, 0);

		// Scan string for delimiters
		for (int i = 0; i < s.length(); i++)
		{
			if (strArray[i] == JDBC_DELIM)
			{
				// Get current parameter and convert to string for substitution
				Object b = v.elementAt(currentParm++);

				if (b instanceof String)
					strBuf.append(quoteLiteral((String)b));
				else if (b instanceof Integer)
					strBuf.append(((Integer)b).intValue());
				else if (b instanceof Long)
					strBuf.append(((Long)b).longValue());
				else if (b instanceof Double)
					strBuf.append(((Double)b).doubleValue());
				else if (b instanceof Float)
					strBuf.append(((Float)b).floatValue());
				else if (b instanceof CxSqlNull)
					strBuf.append("null");
				else if (b == null)
					strBuf.append("null");
				else
					throw new PersistentSessionException (
						CxContext.msgs.generateMsg(
							5020,
							6,
							new Integer(currentParm-1).toString(),
							s));
			}

			else strBuf.append(strArray[i]);
		}

		return strBuf.toString();
	}


	/**
	 * <p>Substitutes the given values into the query and executes it directly.</p>
	 *
	 * @param sqlQuery        Query to be executed.
	 * @param options         Values substituted for the '?' markers.
	 *
	 * @exception PersistentSessionException
	 */
	public final void executeImmediate(String sqlQuery, CxVector options)
		throws PersistentSessionException {

		char strArray[] = new char[sqlQuery.length()];
		CxStringBuffer strBuf = new CxStringBuffer(sqlQuery.length());
		int currentParm = 0;
		updateCount = 0;
		try
		{
			// One non-prepared statement is created lazily and reused by every ad hoc query on
			// this session.
			if (nonPreparedQuery == null)
				nonPreparedQuery = conHdl.createStatement();

			// currentQuery is set before execution so that error messages and row-reading errors
			// can name the text that ran.
			currentQuery = replaceParms(sqlQuery, options);
			if ( myTrace.isEnabled() ) 
			{
				CxContext.trace.write ( sessionPool.getName(),
					"   ",
					"Executing add hoc query: " + currentQuery);
			}

			// A query gives a result set; anything else stores its update count. A true result
			// with no result set raises 5506.
			if (nonPreparedQuery.execute(currentQuery))
			{
				currentResultSet = nonPreparedQuery.getResultSet();
                if (currentResultSet == null) {
        			throw new PersistentSessionException(JdbcException.getException(null, 9,
						5506, currentQuery));
                }
			}
			else
				updateCount = nonPreparedQuery.getUpdateCount();
		}
		catch (StringIndexOutOfBoundsException e)
		{
			throw new PersistentSessionException(e.toString());
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			throw new PersistentSessionException(e.toString());
		}
		catch (SQLException e)
		{
			throw new PersistentSessionException(
				JdbcException.getException(
					e, 7,
					5518,
					currentQuery));
		}
	}

	/**
	 * <p>Substitutes the given values into the query and executes it directly.</p>
	 *
	 * @param sqlQuery        Query to be executed.
	 * @param options         Values substituted for the '?' markers.
	 *
	 * @exception PersistentSessionException
	 */
	public final void executeImmediate(String sqlQuery, Vector options)
		throws PersistentSessionException {

		char strArray[] = new char[sqlQuery.length()];
		StringBuffer strBuf = new StringBuffer(sqlQuery.length());
		int currentParm = 0;
		updateCount = 0;
		try
		{
			if (nonPreparedQuery == null)
				nonPreparedQuery = conHdl.createStatement();

			currentQuery = replaceParms(sqlQuery, options);

			if ( myTrace.isEnabled() ) 
			{
				CxContext.trace.write ( sessionPool.getName(),
					"   ",
					"Executing add hoc query: " + currentQuery);
			}

			if (nonPreparedQuery.execute(currentQuery))
			{
				currentResultSet = nonPreparedQuery.getResultSet();
                if (currentResultSet == null) {
        			throw new PersistentSessionException(JdbcException.getException(null, 9,
						5506, currentQuery));
                }
			}
			else
				updateCount = nonPreparedQuery.getUpdateCount();
		}
		catch (StringIndexOutOfBoundsException e)
		{
			throw new PersistentSessionException(e.toString());
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			throw new PersistentSessionException(e.toString());
		}
		catch (SQLException e)
		{
			throw new PersistentSessionException(
				JdbcException.getException(
					e, 7,
					5518,
					currentQuery));
		}
	}

	/**
	 * Executes each of the given SQL statements in turn.
	 *
	 * @param sqlQueries        The SQL statements to be executed.
	 * @exception PersistentSessionException
	 */
	public final void executeImmediate(CxVector sqlQueries)
		throws PersistentSessionException {
			executeImmediate(sqlQueries, (CxVector)null);
    }

	/**
	 * Executes the given SQL statements as one batch.
	 *
	 * @param sqlQueries        The SQL statements to be executed.
	 * @param optionsArray      A CxVector of CxVectors holding the values for each statement.
	 * @param continueOnError   Not used.
	 * @exception PersistentSessionException
	 */
	public final void executeImmediate(CxVector sqlQueries, CxVector optionsArray, int continueOnError)
		throws PersistentSessionException {
			// With values given, there must be one value vector per statement; otherwise 5031 is
			// raised before anything runs.
			if (optionsArray != null)
				if(sqlQueries.size() != optionsArray.size())
					throw new PersistentSessionException(CxContext.msgs.generateMsg(5031,
																							   6));
			updateCount = 0;
			try
			{
				if (nonPreparedQuery == null)
				nonPreparedQuery = conHdl.createStatement();
				// Nothing of a batch that failed earlier runs again, nor shows in its message.
				nonPreparedQuery.clearBatch();
				currentQuery = "";

				// Statements are added to the batch only when values are given; with null or empty
				// values the batch is executed without adding anything.
				if (optionsArray != null && optionsArray.size() > 0)
				{
					for (int i = 0; i < optionsArray.size(); i++)
					{
					   String sql = replaceParms((String)sqlQueries.elementAt(i),
												 (CxVector)optionsArray.elementAt(i));

					   // Driver type 0 gets the whole statement upper-cased, literals included,
					   // matching what registerAccessor does for that driver.
					   if(this.JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN)
                       sql  = sql.toUpperCase();

					   nonPreparedQuery.addBatch(sql);
					   // Each statement is appended to currentQuery on its own line, so an error
					   // message lists the whole batch.
					   currentQuery += "\n" + sql;
				   }
				}

				if ( myTrace.isEnabled() )
				{
					CxContext.trace.write ( sessionPool.getName(),
																	"   ",
																	"Executing add hoc query: " + currentQuery);
				}

				int[] counts = nonPreparedQuery.executeBatch();

				// The update count is the sum of the batch counts. Example: counts {2, 0, 3} give
				// 5. A negative status code that a driver reports for a statement adds nothing.
				updateCount = 0; // Get total updates from the batch
				for (int i = 0; i < counts.length; i++)
                    if (counts[i] > 0)
                        updateCount += counts[i];
			}
			catch (StringIndexOutOfBoundsException e)
			{
				throw new PersistentSessionException(e.toString());
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				throw new PersistentSessionException(e.toString());
			}
			catch (SQLException e)
			{
				throw new PersistentSessionException(
					JdbcException.getException(
						e, 7,
						5518,
						currentQuery));
			}
    }

	/**
	 * <p>Executes each of the given SQL statements in turn, substituting
	 * the matching values.</p>
	 *
	 * @param sqlQueries        The SQL statements to be executed.
	 * @param optionArray       A CxVector of CxVectors holding the values for each statement.
	 *
	 * @exception PersistentSessionException
	 */
	public final void executeImmediate(CxVector sqlQueries, CxVector optionArray)
		throws PersistentSessionException {
			// Statements run one by one, each through its own executeImmediate call, so earlier
			// statements are not undone when a later one fails unless a transaction is open.
			if ((optionArray != null) &&
				(sqlQueries.size() != optionArray.size()))
				throw new PersistentSessionException(CxContext.msgs.generateMsg(5031,
																						   6));

			for (int i = 0; i < sqlQueries.size(); i++)
				executeImmediate((String)sqlQueries.elementAt(i),(CxVector)(optionArray == null ? null : optionArray.elementAt(i)));
	}

	/**
	 * <p>Returns the active result set.</p>
	 */
	public final ResultSet getResultSet() {
		return currentResultSet;
	}

	/**
	 * <p>Reads a BLOB from the database returning a String.</p>
	 *
	 * @param action        Name of the read accessor
	 * @param options       Input values for the accessor
	 * @return              the BLOB read, as a String object
	 * @exception PersistentSessionException
	 */
	public final String readBLOB(String action, CxVector options)
		throws PersistentSessionException {
			CxStringBuffer out = new CxStringBuffer();
			InputStream is = null;

			try
			{
				doService(action, options);
				// Each byte of every row's first column is appended as one char, so the result
				// holds byte values 0 to 255, not decoded text. Rows are joined with no separator.
				while(currentResultSet.next())
				{
					is = currentResultSet.getBinaryStream(1);
					for(int c = is.read(); c != -1; c = is.read())
						out.append((char)c);
					is.close();
				}
				currentResultSet.close();
			}
			catch (SQLException e)
			{
			throw new PersistentSessionException(
				JdbcException.getException(
					e, 7,
					5518,
					"reading BLOB"));
			}
			catch (Exception e)
			{
				CxVector msgVector = new CxVector(2);
				msgVector.addElement("reading BLOB");
				msgVector.addElement(e.toString());
				throw new PersistentSessionException (
					CxContext.msgs.generateMsg(
						5518,
						7,
						msgVector));
			}

			return (out.toString());
		}

	/**
	 * <p>Writes a BLOB to the database.</p>
	 * <p>The input vector holds the name of the accessor to be executed, the
	 * BLOB value and, for types 1 and 3 with a negative size, a query that
	 * returns the stored size.</p>
	 *
	 * @param params         Input vector
	 * @param blobSize       size of the BLOB, negative if unknown
	 * @param blobType       type of the BLOB (1, 3 or 4)
	 * @return the BLOB size
	 * @exception PersistentSessionException
	 */
	public long writeBLOB(CxVector params, long blobSize, int blobType)
		throws PersistentSessionException {
		int i = 0;
		String action = null;
		ResultSet rsFixedLenth = null;
		Statement  stmtFixedLength = null;
		CxVector options = new CxVector();
		int blobSizeIndicator = 0;

		// A negative size means the size is not known beforehand: it is not passed to the
		// accessor, and for types 1 and 3 it is read back afterwards.
		if(blobSize < 0) blobSizeIndicator = 1;

		try {

			switch(blobType)
			{
				case 1:
				case 3:
					// params[0] is the accessor name and params[1] the BLOB value; for types 1 and
					// 3 with unknown size, params[2] is the query that returns the stored size.
					action = (String)params.elementAt(i++);
					options.addElement(params.elementAt(i++));
					if(blobSizeIndicator != 1)
					{
						options.addElement(new Long(blobSize));
						doService(action, options);
					}
					else
					{
						// The write and the size read-back are done under one lock shared by all
						// sessions, so no other BLOB write of unknown size can run between them.
						synchronized(blobSemaphore)
						{
							doService(action, options);
							stmtFixedLength = conHdl.createStatement();
							try
							{
								rsFixedLenth =  stmtFixedLength.executeQuery((String)params.elementAt(i++));
								// If the size query returns several rows, the value of the last row is
								// kept; with no rows, the negative input size is returned.
								while(rsFixedLenth.next())
								{
									// see how long it put it in	
									blobSize = rsFixedLenth.getLong(1);
								}
							}
							finally
							{
								stmtFixedLength.close();
							}
						}
					}
					break;
				case 4:
					action = (String)params.elementAt(i++);
					options.addElement(params.elementAt(i++));
					if(blobSizeIndicator != 1)
					{
						options.addElement(new Long(blobSize));
						doService(action, options);
					}
					else
					{
						synchronized(blobSemaphore)
						{
							doService(action, options);
						}
					}
					// Any other BLOB type does nothing and returns the given size.
					break;
			}
		}catch (SQLException e) {
				// Connection warnings are printed to standard output before the error is rethrown,
				// as extra detail for diagnosis.
				checkForWarning();
				throw new PersistentSessionException(
					JdbcException.getException(
						e, 7,
						5507,
						"writeBLOB"));
		}

		return (blobSize);
	}

	/**
	 * <p>Retrieves the name of the user account accessing the database.</p>
	 * (Note: The result of this method is dependent upon the JDBC driver's
	 * implementation.)<p>
	 */
	public final String getCurrentUser()
	    throws PersistentSessionException {
		return getCurrentUser(conHdl);
    }


	public static final String getCurrentUser(Connection inCon)
		throws PersistentSessionException {
			try
			{
				return(inCon.getMetaData().getUserName());
			}
			catch (SQLException e)
			{
				throw new PersistentSessionException(
					JdbcException.getException(
						e,
						7,
						5519,
						null));
			}
		}

	/**
	 * <p>Returns the names of the tables matching the given name.</p>
	 *
	 * @param tableName        Name of the table to be investigated.
	 * @return                 Matching table names.
	 */
	public final CxVector getSchemaInfo(String tableName)
				throws PersistentSessionException {
		// Driver type 0 searches with the upper-cased name; DB type 1 searches in any schema, and
		// other types search in the current user's schema.
		if(sessionPool.getDriverType() == SessionPool.DRIVER_TYPE_ORACLE_THIN){	
			tableName = tableName.toUpperCase();
		}

		if(sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER) {
			return getSchemaInfo(null, tableName);
		}else {
			return (getSchemaInfo(getCurrentUser(), tableName));
		}
    }

	/**
	 * <p>Similar to the above method, except uses the supplied schema to
	 * look up the table.</p>
	 *
	 * @param tblQualifier        The schema of the table.
	 * @param tableName           Name of the table.
	 *
	 * @return  Matching table names.
	 */

	public final CxVector getSchemaInfo(String tblQualifier, String tableName)
		throws PersistentSessionException {
			if(sessionPool.getDriverType() == SessionPool.DRIVER_TYPE_ORACLE_THIN){	
				tableName = tableName.toUpperCase();
			}
			return getSchemaInfo(conHdl, tblQualifier, tableName);
	}

    public final static CxVector getSchemaInfo(Connection con, String tblQualifier, String tableName)
        throws PersistentSessionException {
                try
                {
                       // Column 3 of the DatabaseMetaData.getTables result is the table name; the
                       // pattern may match more than one table.
                       ResultSet rs = con.getMetaData().getTables(null, tblQualifier ,tableName , null);                      
                       CxVector status = new CxVector();

                       while (rs.next()){
                               status.addElement(rs.getString(3));
                       }
                       rs.close();
                       return(status);
                   }
                   catch (SQLException e)
                      {
                        throw new PersistentSessionException(
                               JdbcException.getException(
                               e,
                                6,
                                5515,
                                null));
                      }
        }

	public final CxVector getSPInfo(String tblQualifier, String procedureName)
		throws PersistentSessionException {
			return getSPInfo(conHdl, tblQualifier, procedureName);
	}

    public final static CxVector getSPInfo(Connection con, String tblQualifier, String procedureName)
            throws PersistentSessionException {
                try
                {
                       ResultSet rs = con.getMetaData().getProcedures(null, tblQualifier ,procedureName);
                       CxVector status = new CxVector();

                       while (rs.next()){
                               // Column 3 of the getProcedures result is the procedure name.
                               status.addElement(rs.getString(3));
                       }
                       rs.close();
                       return(status);
                   }
                   catch (SQLException e)
                      {
                        throw new PersistentSessionException(
                               JdbcException.getException(
                               e,
                                6,
                                5515,
                                null));
                      }
        }


	public final CxVector getColumnInfo(String tblQualifier, String tableName, String columnName)
		throws PersistentSessionException {
                try
                {
                       ResultSet rs = conHdl.getMetaData().getColumns(null, tblQualifier,tableName , columnName);
                       CxVector status = new CxVector();

                       while (rs.next()){
                               // Column 4 of the getColumns result is the column name.
                               status.addElement(rs.getString(4));
                       }

                       rs.close();
                       return(status);
                   }
                   catch (SQLException e)
                      {
                        throw new PersistentSessionException(
                               JdbcException.getException(
                               e,
                                6,
                                5515,
                                null));
                      }
        }

	public final CxVector getSequenceInfo(String sequenceName)
	throws PersistentSessionException {
		return getSequenceInfo(conHdl, sequenceName);
	}

	public final static CxVector getSequenceInfo(Connection conn, String sequenceName)
		throws PersistentSessionException {
			try
			{
				CxVector status = new CxVector();
				// The name is compared upper-cased with LIKE against the USER_SEQUENCES view, so
				// it only works where that view exists and only finds sequences of the current
				// user.
				PreparedStatement stmt = conn.prepareStatement("select SEQUENCE_NAME from USER_SEQUENCES "+ "where SEQUENCE_NAME like UPPER(?)");
				stmt.setString(1, sequenceName);

				ResultSet rs = stmt.executeQuery();
				while (rs.next())
				{
					status.addElement(rs.getString(1));
				}

				rs.close();
				stmt.close();
               	return(status);
			}
			catch (SQLException e)
			{
                throw new PersistentSessionException(
                       JdbcException.getException(
                       e,
                        6,
                        5515,
                        null));
              }
		}

	/**
	 * <p>Retrieves the index names of a table.</p>
	 *
	 * @param schemaName       schema of the table
	 * @param tableName        table of interest
	 *
	 * @exception PersistentSessionException
	 *
	 * @return vector of index names
	 */
	public final CxVector getIndexInfo(String schemaName, String tableName)
		throws PersistentSessionException {
            try{
					CxVector status = new CxVector();
                    // unique=false lists all indexes, approximate=true lets the driver use cached
                    // statistics; column 6 is the index name and is null for statistic rows.
                    ResultSet rs = conHdl.getMetaData().getIndexInfo(
                  		null, schemaName, tableName, false, true);

					while (rs.next())
					{
						status.addElement(rs.getString(6));
					}
					rs.close();
					return(status);
                   }
                   catch (SQLException e)
                      {
                        throw new PersistentSessionException(
                               JdbcException.getException(
                               e,
                                6,
                                5515,
                                null));
                      }
    }


	public boolean existsStoredProcedure(String schemaName, String procedureName)
	throws PersistentSessionException {
	      	CxVector status;

			if(JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){
				procedureName = procedureName.toUpperCase();
			}

		String newSchemaName;
		// DB type 1 searches without a schema; otherwise the given schema is used, or the current
		// user when none is given.
		if(sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER){
				newSchemaName = null;
		} else {
				if(schemaName == null){
					newSchemaName = getCurrentUser();
				} else {
					newSchemaName = schemaName;
				}
		}

		status = getSPInfo(newSchemaName, procedureName);
		if(status != null && status.size() != 0){
			return true;
		}else {
			return false;
		}

	}



	/**
	 * <p>Returns whether a physical table in the underlying data store exists.</p>
	 *
	 * @param schemaName   Schema of the table, or null for the default.
	 * @param tableName    Name of the table in question.
	 * @return true if the named table exists, false otherwise.
	 */
	public boolean existsTable(String schemaName, String tableName)
			throws PersistentSessionException {
				CxVector status;

				if(JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){	
					tableName = tableName.toUpperCase();
				}

				// if schemaName is not set => don't search for that specific one

				try
				{
					// Without a schema, the one-argument lookup decides the schema from the DB
					// type.
					if (schemaName == null)
						 status = getSchemaInfo(tableName);
					else 
						 status = getSchemaInfo(schemaName, tableName);

					if (status != null && status.size()!=0)
						 return true;
					else
						 return false;
				}
				catch (Exception e)
				{
					throw e;
				}
	}

	public boolean existsSequence(String seqName)
	throws PersistentSessionException
	{
	      CxVector status;
	      if(JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){
	      		seqName = seqName.toUpperCase();
	      }

		  try
		  {
			 status = getSequenceInfo(conHdl, seqName);

			 if (status != null && status.size() != 0)
			 {
				return true;
			 }
			 else
			 {
				return false;
			 }
		 }
		 catch (Exception e)
		 {
		 	throw e;
		 }
	}


	public boolean existsColumn(String tblQualifier, String tableName, String columnName)
		throws PersistentSessionException
	{  CxVector v;
	   if(JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){
	   	    tableName = tableName.toUpperCase();
	   	    columnName = columnName.toUpperCase();
	   }

	   String qualifier;
	   if(sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER){
	   		qualifier = null;
	   }else{
	   		if(tblQualifier == null){
	   			qualifier = getCurrentUser();
	   		}else{
	   			qualifier = tblQualifier;
	   		}
	   }

			v = getColumnInfo(qualifier, tableName, columnName);

			if (v != null && v.size()!=0)
				return true;
			else
				return false;
	}


	public boolean existsIndex(String tblQualifier, String tableName, String indexName)
		throws PersistentSessionException 
	{
		if(JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){	
		 		tableName = tableName.toUpperCase();
	   	}

		String qualifier;
		if(sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER){
				qualifier = null;
		}else{
			if(tblQualifier == null){
				qualifier = getCurrentUser();
			}else{
				qualifier = tblQualifier;
			}
		}
	    CxVector v = getIndexInfo(qualifier, tableName);

		if (v == null) {
			return false;
		}

		// compare with supplied index
		for(int i=0; i< v.size(); i++){
			String actualIndx = (String)v.elementAt(i);
			if(actualIndx != null) {
				if(actualIndx.equalsIgnoreCase(indexName)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * <p>Returns the column values of the current row of the active result set
	 * as a Vector.</p>
	 *
	 * @return one row of data.
	 */
	public final Object nextRow() throws PersistentSessionException
	{
	   Object column = null;
	   Vector element = new Vector();

	// Reading a row needs an active result set; without one it raises 5508.
	if (currentResultSet == null) {
		throw new PersistentSessionException(JdbcException.getException(null, 9,
		5508, null));
	}
	try
	{
		ResultSetMetaData rsmd = currentResultSet.getMetaData();
		int cols = rsmd.getColumnCount();

		for (int i = 1; i <= cols; i++)
				{
					// LONGVARBINARY columns are handed over as streams, which are only readable
					// until the cursor moves or the result set closes.
					if (rsmd.getColumnType(i) == Types.LONGVARBINARY )
					{
						element.addElement(currentResultSet.getBinaryStream(i));
					}
					else
					{
						column = currentResultSet.getObject(i);
						// wasNull() is checked after getObject(), so SQL NULL always becomes a
						// Java null entry whatever the column type.
						if (currentResultSet.wasNull())
						{
							element.addElement(null);
						}
						else
						{
						//JDBC driver doesn't return INTEGER type
						if(rsmd.getColumnType(i) == Types.NUMERIC && JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){
							// For driver type 0, NUMERIC values become Integer; any fraction is
							// dropped and values outside int range wrap.
							element.addElement(new Integer(((BigDecimal)column).intValue()));
						}else{
							element.addElement(column);
						}
					  }
					}
				} // for
	} // try
	catch (SQLException e)
	{
	    throw new PersistentSessionException( JdbcException.getException(
			    	e, 7,
					5507,
					currentAccessor != null ? currentAccessor.getName() :
					currentQuery));
	}// try

	return element;
    }

	/**
	 * <p>Returns the column values of the current row of the active result set
	 * as a CxVector. Used together with hasMoreElements().</p>
	 *
	 *@return  a CxVector of data.
	 */
	public final Object nextElement() throws PersistentSessionException {

		// Same column conversion as nextRow(), but the row is returned as a CxVector.
		Object column = null;
		CxVector element = new CxVector();

		if (currentResultSet == null)
		{
			throw new PersistentSessionException(JdbcException.getException(null, 9, 5508, null));
		}

		try
		{
			ResultSetMetaData rsmd = currentResultSet.getMetaData();
			int cols = rsmd.getColumnCount();
			
			for (int i = 1; i <= cols; i++)
			{
				if (rsmd.getColumnType(i) == Types.LONGVARBINARY )
                 {
					element.addElement(currentResultSet.getBinaryStream(i));
				 }
				 else
				 {
					column = currentResultSet.getObject(i);

					if (currentResultSet.wasNull())
					{
						element.addElement(null);
					}
					else
					{
                       //JDBC driver doesn't return INTEGER type
                       if(rsmd.getColumnType(i) == Types.NUMERIC && JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN){
                                element.addElement(new Integer(((BigDecimal)column).intValue()));
                       }else{
                                element.addElement(column);
                       }
					}
			    }

			} // for

		}
		catch (SQLException e)
		{
			throw new PersistentSessionException( JdbcException.getException(
			    e,
                7,
				5507,
				currentAccessor != null ? currentAccessor.getName()
				: currentQuery));
		}

		return element;
    } // nextElement()

    /**
	 * <p>Moves to the next row of the active result set. The result set is
	 * closed once there are no more rows.</p>
	 *
	 * @return true if another row exists.
	 * */
	public final boolean hasMoreElements()
	throws PersistentSessionException {
        boolean anotherRecord = false;

		try
		{
			// The result set is advanced here, so hasMoreElements() must be called once before the
			// first nextElement(). If there is no active result set, the call fails.
			anotherRecord = currentResultSet.next();

			if (anotherRecord == false)
			{
			    // On the last row the result set is closed and cleared, so a later nextElement()
			    // raises 5508 instead of reading a closed cursor.
			    if (closeStatementOnLastRow) {
				    currentResultSet.close();
				    currentResultSet = null;
				}
			}
		}
		catch (SQLException e)
		{
			throw new PersistentSessionException( JdbcException.getException(e,
			    7, 5507,
	            currentAccessor != null ? currentAccessor.getName() :
	            currentQuery));
		}

		return (anotherRecord);
	}

	/**
	 * <p>Closes and drops the active result set, if any.</p>
	 */
	public final void flush()
		throws PersistentSessionException {
			try
			{
				// Safe to call with no active result set; it only closes and clears an existing
				// one.
				if (currentResultSet != null)
				{
					currentResultSet.close();
					currentResultSet = null;
				}
			}
			catch (SQLException e)
			{
				throw new PersistentSessionException(
					JdbcException.getException(
						e,
						7,
						5516,
						null));
			}
    }

	/**
	 * <p>Returns the number of rows affected by the last statement.</p>
	 *
     *@return  The update count.
      */
	public int getUpdateCount() {
		return (updateCount);
	}

	/**
	 * Limits the number of rows returned by the given accessor.
	 *
	 * @param accessorName        Name of an accessor
	 * @param numRows		Maximum number of rows to return by execution of a doService
	 *					call.
	 *
	 * @exception PersistentSessionException
	 */
	public final void setMaxRowCount(String accessorName, int numRows)
		throws PersistentSessionException {
		if (accessorDir.containsKey(accessorName)) {
    		Statement stmtHandle;
			DBAccessorObject ao = null;
			try
			{
				ao = (DBAccessorObject)accessorDir.get(accessorName);
				stmtHandle = ao.getStmtHandle();
				// Accessors without a prepared statement ignore the limit. A failure drops the
				// accessor before the error is rethrown, so it must be registered again.
				if (stmtHandle != null) stmtHandle.setMaxRows(numRows);
			}
			catch (SQLException e)
			{
				releasePreparedSql(accessorName);
				throw new PersistentSessionException (
				    JdbcException.getException(
					    e,
					    7,
					    5523,
					    ao.getName()));
			} 
	   	}
	}

	/**
	 * <p>Associates an SQL statement with an alias name to be used in a
	 * doService call.</p>
	 *
	 * @param accessorName     name of accessor to be registered, unique alias.
	 * @param SQLstatement     SQL statement that will be associated with alias name.
	 *
	 * @exception PersistentSessionException
	 */
	public final void registerAccessor(String accessorName, String SQLstatement)
	throws PersistentSessionException {
		registerAccessor( accessorName, SQLstatement, false, null);
	}

	/**
	 * <p>Associates an SQL statement with an alias name to be used in a
	 * doService call.</p>
	 *
	 * @param accessorName     name of accessor to be registered, unique alias.
	 * @param SQLstatement     SQL statement that will be associated with alias name.
	 * @param replace          whether an existing accessor of that name is replaced.
	 *
	 * @exception PersistentSessionException
	 */
	public final void registerAccessor(String accessorName, String SQLstatement,
		boolean replace)
		throws PersistentSessionException {
			registerAccessor(accessorName,SQLstatement, replace, null);
    }

	/**
	 * <p>Associates an SQL statement with an alias name to be used in a
	 * doService call.</p>
	 *
	 * @param accessorName name of accessor to be registered, unique alias.
	 * @param SQLstatement SQL statement that will be associated with alias name.
	 * @param replace      whether an existing accessor of that name is replaced.
	 * @param date metadata date for accessor.
	 *
	 * @exception PersistentSessionException
	 */
	public final void registerAccessor(String accessorName,
				String SQLstatement, boolean replace, Date date)
		throws PersistentSessionException {
		DBAccessorObject access = null;

		// Write trace event for accessor registration
		if ( myTrace.isEnabled() )
		{
			CxVector args = new CxVector(2);
			args.addElement(accessorName);
			args.addElement(SQLstatement);
			CxContext.trace.write (
				sessionPool.getName(),
				"   ",
				CxContext.msgs.generateMsg(
					6251,
					4,
					args
				).getMsg()
			);
		}

		// With replace set, an existing accessor is closed and dropped first; without it, a name
		// already in use raises DuplicateAccessorException and the old one stays.
		if (replace) {
			releasePreparedSql(accessorName);
		} else {
			if (true == accessorDir.containsKey(accessorName))
			{
				throw new DuplicateAccessorException(
					CxContext.msgs.generateMsg(
						5511,
						7,
						accessorName));
			}
		}
	
		access = null;

		// Driver type 0 gets the whole statement upper-cased, quoted literals included.
		if(JDBCdriverType == SessionPool.DRIVER_TYPE_ORACLE_THIN)
			SQLstatement = SQLstatement.toUpperCase();

		try
		{
			// The accessor is prepared on the current connection, so registration must come after
			// init() has connected.
			access = new DBAccessorObject(accessorName, SQLstatement, conHdl, date);
		}
		catch(DBAccessorObjectException e)
		{
			throw new PersistentSessionException(e.getExceptionObject());
		}

		// The new accessor is stored only after it is built, so a failed prepare leaves the
		// directory without that name.
		accessorDir.put(accessorName, access);
	}

	/**
	 * <p>Disables autoCommit.  All statements associated with a connection are
	 * included as a single transaction.</p>
	 */
	public final void beginWork() throws PersistentSessionException {
		// Nested transactions are refused with 5026; the flag is set only after autocommit has
		// really been switched off.
		if (inTransaction == true)
			throw new PersistentSessionException(CxContext.msgs.generateMsg(5026,
																			7));
		try
		{
			conHdl.setAutoCommit(false);
			inTransaction = true;
		}
		catch ( SQLException e )
		{
			throw new PersistentSessionException( JdbcException.getException(e,
			7, 5516, null) );
		}
    }

    /**
     * <p>Commits all actions associated with a session.</p>
     */
	public final void commit() throws PersistentSessionException {
		try
		{
			// The flag is cleared only after the commit, so release() rolls back a failed one.
			conHdl.commit();
			conHdl.setAutoCommit(true);
			inTransaction = false;
		}
		catch ( SQLException e )
		{
			throw new PersistentSessionException( JdbcException.getException(e,
				7, 5516, null) );
		}
    }

    /**
     * <p>Rolls back all actions associated with a session.</p>
     *
     */
	public final void rollback() throws PersistentSessionException {
		try
		{
			// The flag is cleared first so release() will not try the rollback again.
			inTransaction = false;
			conHdl.rollback();
			conHdl.setAutoCommit(true);
		}
		catch ( SQLException e )
		{
			throw new PersistentSessionException (
				JdbcException.getException(
					e,
					7,
					5516,
					null));
		}
    }

    /**
     * <p>Prints the warnings reported on this connection.</p>
     */
	private final void checkForWarning() {
		SQLWarning warn = null;
		try
		{
			warn = conHdl.getWarnings();
		}
		catch (SQLException e){
			return;
		}

		if (warn != null)
		{
			System.out.println("\n *** Warning ***\n");
			while (warn != null)
			{
				System.out.println("SQLState: " + warn.getSQLState());
				System.out.println("Message:  " + warn.getMessage());
				System.out.println("Vendor:   " + warn.getErrorCode());
				System.out.println("");
				warn = warn.getNextWarning();
			}
		}
	    return;
    }


	/**
	 * <p>Set parameter values for the SQL statement that's executed.</p>
	 * Note: Parameter indexes are the vector positions plus PARAMETER_INDEX_OFFSET.<p>
	 *
	 * @param stmtHandle     Statement handle.
	 * @param pVector        Parameter vector of inputs.
	 *
	 * @exception PersistentSessionException
	 */
	private final void setParameters(PreparedStatement stmtHandle, CxVector pVector)
	  throws PersistentSessionException {
	   Object evalue;

	   int size = pVector.size();

		try
		{
			// Earlier values are cleared first, so a position left null in the vector stays unset
			// instead of keeping the value from a previous call.
			stmtHandle.clearParameters(); // Clear the parameters first
			for (int i = 0; i < size; i++)
			{
				evalue = pVector.elementAt(i);

				// A plain Java null is skipped, not bound; for an SQL NULL the caller must pass
				// CxSqlNull with its type.
				if ( evalue != null )
				{
					if ( evalue instanceof CxSqlNull ) {
						stmtHandle.setNull(i + PARAMETER_INDEX_OFFSET, getSQLType(((CxSqlNull)evalue).getTypeNum()));
					}
					else if ( evalue instanceof InputStream ) {
						// The stream length is taken from available(), which covers the whole
						// value only for streams whose full length is known up front.
						stmtHandle.setBinaryStream(i + PARAMETER_INDEX_OFFSET, (InputStream)evalue, ((InputStream)evalue).available());
					} else {
						stmtHandle.setObject(i + PARAMETER_INDEX_OFFSET, evalue);
					}
				}
			}
		} // try
		catch (SQLException e)
		{
			throw new PersistentSessionException (
				JdbcException.getException(
					null,
					9,
					5510,
					null));
		} // catch SQLException
		catch (Exception e) 
		{
			throw new PersistentSessionException(e.toString());
		}

		evalue = null;
    } // setParameters()

    /**
     * <p>Registers the output parameters of a stored procedure call.</p>
     *
     * @param dbao        DBAccessorObject
     * @param paramVector    Output parameter descriptions.
     * @exception PersistentSessionException
     */
    private final void registerOutputParameters(DBAccessorObject dbao, CxVector paramVector ) throws PersistentSessionException {
        StoredProcedureParam stroredProcedureParam;
        int size,i;
        Object param = null;
        CallableStatement stmtHandle = null;
        try {
            stmtHandle = (CallableStatement)dbao.getStmtHandle();
        } catch ( SQLException e ) {
            throw new PersistentSessionException (
               CxContext.msgs.generateMsg(
                 5520,
                 9,
                 dbao.getAccessor() ));
        }

        // The first non-null entry decides which parameter class the whole vector holds; a vector
        // of all nulls registers nothing.
        for( Enumeration e = paramVector.elements(); e.hasMoreElements();) {
            param = e.nextElement();
            if ( param != null ) break;
        }

        try{
        if ( param == null ) {
            return;
        } else if( param instanceof StoredProcedureParam ) {
          size = paramVector.size();
          for (i = 0; i < size; i++) {
                stroredProcedureParam = (StoredProcedureParam)paramVector.elementAt(i);
                if (stroredProcedureParam != null)
                  stmtHandle.registerOutParameter(stroredProcedureParam.getParamIndex(),
                         stroredProcedureParam.getParamDataTypeJDBC());
              }
        } else if( param instanceof StoredProcedureOutParam ) {
            size = paramVector.size();
            StoredProcedureOutParam sProcParam;
		    for (i = 0; i < size; i++) {
		          sProcParam = (StoredProcedureOutParam)paramVector.elementAt(i);
		          if (sProcParam != null) {
                  	stmtHandle.registerOutParameter(sProcParam.getParameterIndex(),
                         getSQLTypeFromSQLStringDataType(sProcParam.getDataType()));
			      }
        	}
        } else
            throw new PersistentSessionException("Output parmeter for stored procedure is not in right format.");
        } catch ( SQLException e) {
          throw new PersistentSessionException (
               CxContext.msgs.generateMsg(
                 5520,
                 9,
                 dbao.getAccessor()));
        } catch ( Exception e) {
          throw new PersistentSessionException(e.toString());
        }
    }


    /**
	 * <p>Retrieves the value of output parameters of stored procedure returned from the server.</p>
	 *
	 * @param dbao                DBAccessorObject
	 * @param paramVector         Parameter vector to be updated with the returned values.
	 * @exception PersistentSessionException
	 */
	private final void fetchOutputParameters(DBAccessorObject dbao, CxVector paramVector)
		throws PersistentSessionException {

		Object param = null;

		try {
			CallableStatement stmtHandle = (CallableStatement)dbao.getStmtHandle();

            // For the SQL Server URL forms, every pending result and update count is consumed
            // first; the driver only makes output values readable after that.
            if ( dataStoreName.startsWith("jdbc:ibm-crossworlds:sqlserver") || dataStoreName.startsWith("jdbc:spy") ) {
				// clear result sets and update counts
				clearResultSets(stmtHandle);


				while (stmtHandle.getMoreResults());

				stmtHandle.getUpdateCount();
			}

		    for( Enumeration e = paramVector.elements(); e.hasMoreElements();) {
		        param = e.nextElement();
		        if ( param != null ) break;
		    }

		    if ( param == null ) {
		        return;
		    } else if ( param instanceof StoredProcedureParam ) {
		        int size = paramVector.size();
		        StoredProcedureParam sProcParam;
		        for (int i = 0; i < size; i++) {
		            sProcParam = (StoredProcedureParam)paramVector.elementAt(i);
		            if (sProcParam != null) {
		                Object retValue = stmtHandle.getObject(sProcParam.getParamIndex());
		                // INTEGER output values returned as BigDecimal are narrowed to Integer,
		                // dropping any fraction.
		                if ( sProcParam.getParamDataTypeJDBC() == Types.INTEGER &&
		                     retValue instanceof BigDecimal ) {
		                    retValue = new Integer(((BigDecimal)retValue).intValue());
		                }
		                sProcParam.setParamValue( retValue );
		            }
		        }
		    } else if ( param instanceof StoredProcedureOutParam) {
		        int size = paramVector.size();
		        StoredProcedureOutParam sProcParam;
		        for (int i = 0; i < size; i++)	{
		            sProcParam = (StoredProcedureOutParam)paramVector.elementAt(i);
					
		            if (sProcParam != null) {
		                sProcParam.setValue(stmtHandle.getObject(sProcParam.getParameterIndex()));
		            }
		        }
				}
		    else
		        throw new PersistentSessionException( "Output parmeter for stored procedure is not in right format.");
		    }
		catch ( SQLException e )
		{
			throw new PersistentSessionException (
				CxContext.msgs.generateMsg(
					5521,
					9,
					dbao.getAccessor()));
		}
		catch ( Exception e )
		{
			throw new PersistentSessionException(e.toString());
		}
	}

	/**
	 * <p>Rolls back any pending transaction, then either drops the connection
	 * (session type -1) or marks the session available and returns it to
	 * its pool.</p>
	 */
	public final void release()
		{

		// A pending transaction is rolled back before the session is released.
		if ( inTransaction ) {

			// Cleared first so that a failure below cannot cause the rollback to be tried again on
			// a later release.
			inTransaction = false; // make sure we do not repeat this code

			if ( conHdl != null ) {

				try{
					try {

						// Logging errors are swallowed so they cannot stop the rollback.
						CxContext.log.logMsg( CxContext.msgs.generateMsg( 5033,
											1 ) );

					} catch ( Exception e1 ){ }

					conHdl.rollback();

				} catch ( Exception e ) {

					try {

						CxContext.log.logMsg( CxContext.msgs.generateMsg( 5034,
												1 ) );

					} catch ( Exception e2 ){ }
				}

				try{
					// Autocommit is restored even if the rollback failed, so the next user starts
					// in autocommit mode.
					conHdl.setAutoCommit(true);

				} catch ( Exception fe ) {
					// there is nothing we can do.
				}

			}
		}


		// Only sessions in use (status 1) or single-use sessions (type -1) are released; calling
		// release on an available session does nothing.
		if (status == OBJECT_IN_USE ||
			sessionType == -1 ) {
			try
			{
				if (sessionType == -1) {
					// Just drop the connection
					try { flush(); } catch (PersistentSessionException e) {}
					dropConnection();
				}
				else
				{
			        // The status is changed under the session lock, and the lock is given up
			        // before the pool is told, so no session lock is held while the pool does its
			        // work.
			        this.lock();

					currentAccessor = null;
					this.status = OBJECT_AVAILABLE;

					if ( myTrace.isEnabled( 2 ) )
					{
						CxContext.trace.write (
							sessionPool.getName(),
							"   ",
							"Released session "+ sessionName);
					}

					this.unlock();
					sessionPool.freeSession(this);

				}
			}
			catch (Exception e){ }
        }

		}

	/**
	 * <p>This utility method gets the integral SQL data type for
	 *			the integral Crossworlds data type.</p>
	 */
	private final int getSQLType(int cxDataType)
		throws PersistentSessionException {
			int sqlDataType;
			// Types 0 and 1 map to OTHER; 5 to 7 map to VARCHAR; any code outside 0 to 9 raises
			// 5512.
			switch (cxDataType)
			{
				case 0:
					sqlDataType = Types.OTHER;
					break;
				case 1:
					sqlDataType = Types.OTHER;
					break;
				case 2:
					sqlDataType = Types.INTEGER;
					break;
				case 3:
					sqlDataType = Types.FLOAT;
					break;
				case 4:
					sqlDataType = Types.DOUBLE;
					break;
				case 5:
					sqlDataType = Types.VARCHAR;
					break;
				case 6:
					sqlDataType = Types.VARCHAR;
					break;
				case 7:
					sqlDataType = Types.VARCHAR;
					break;
				case 8:
					sqlDataType = Types.LONGVARCHAR;
					break;
				case 9:
					sqlDataType = Types.LONGVARBINARY;
					break;
				default:
					throw new PersistentSessionException(
						JdbcException.getException(
							null,
							9,
							5512,
							new Integer(cxDataType).toString()));
			}

			return (sqlDataType);
    }

	/**
	 * <p>This utility method gets the integral SQL data type for
	 *			a data type given by name.</p>
	 */
	private final int getSQLTypeFromSQLStringDataType(String sqlDataType) {
			int sqlType;
			// Names are compared without regard to case and the first match wins, so NUMBER maps
			// to FLOAT and the later DOUBLE test is only reached for "double"; anything unknown
			// maps to OTHER.
			if (sqlDataType.equalsIgnoreCase("NUMBER") ||
								sqlDataType.equalsIgnoreCase("float"))
							sqlType = Types.FLOAT;
			else
			if (sqlDataType.equalsIgnoreCase("INTEGER") ||
								sqlDataType.equalsIgnoreCase("integer"))
							sqlType = Types.INTEGER;
			else
			if (sqlDataType.equalsIgnoreCase("NUMBER") ||
								sqlDataType.equalsIgnoreCase("double"))
							sqlType = Types.DOUBLE;
			else
			if (sqlDataType.toLowerCase().startsWith("VARCHAR2".toLowerCase()) ||
							sqlDataType.toLowerCase().startsWith("varchar".toLowerCase()))
							sqlType = Types.VARCHAR;
			else
			if (sqlDataType.toLowerCase().startsWith("VARCHAR2".toLowerCase()) ||
							sqlDataType.toLowerCase().startsWith("varchar".toLowerCase()))
							sqlType = Types.VARCHAR;
			else
			if (sqlDataType.equalsIgnoreCase("DATE") ||
			  sqlDataType.equalsIgnoreCase("date"))
							sqlType = Types.DATE;
			else
							sqlType = Types.OTHER;

			return(sqlType);
	}

	/**
	 * <p>returns true if the accessorName has been already registered for this session.</p>
	 *
	 */
	public boolean isAccessorRegistered(String accessorName) {
		if ((accessorDir== null) ||  (accessorDir.get(accessorName)) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * <p>returns the accessor registration date</p>
	 */
	public Date getAccessorRegistrationDate(String accessorName) {
		Date date = null;
		if (accessorDir != null) {
			DBAccessorObject daccessorObj = (DBAccessorObject)accessorDir.get(accessorName);
			if (daccessorObj != null) {
				date = daccessorObj.getAccessorRegistrationDate();
			}
		}
		return date;
	}    
	/**
	 *
	 * <p>returns the name  of the session pool to which the session belongs</p>
	 *
	 */
	public final String getSessionName() {
		// Returns the pool's name, not the session's; getName() returns the session's own name.
		return sessionPool.getName();
	}

	/**
	 *
	 * <p>returns the name  of the session</p>
	 *
	 */
	public final String getName() {
		return sessionName;
	}

	/**
	 *
	 * <p>returns the database type</p>
	 *
	 */
	public final int getDBType() {
		return sessionPool.getDBType();
	}

	/**
	 *
	 * <p>returns true if there is a transaction on the session.</p> false otherwise.
	 *
	 */
	public final boolean inTransaction() {
		// This reads autocommit from the connection, not the inTransaction flag, so transactions
		// started directly on the connection also count.
		if(null != conHdl) {
             try {
			     return !conHdl.getAutoCommit();
                } catch (SQLException e) {
                   return false;
                }
		}
		return false;
	}

   /**
    * get the owner of lock
    */
   public String getOwner () {
      // Throws NullPointerException while nobody holds the lock.
      return semaphoreOwner.getName ();
   }

	private void clearResultSets( PreparedStatement stmt ) throws SQLException {
		// clear result sets and update counts

		while (stmt.getMoreResults());

		ResultSet rs;

		if((rs = stmt.getResultSet()) == null) return;
		rs.close();
	}


    /**
     * set scavenged bit
     */
    public void setScavengedBit(){
         scavengedBit = true;
    }

   /**
    * reset scavenged bit
    */
    public void resetScavengedBit(){
         scavengedBit = false;
    }

   /**
    * get scavenged bit
    */
    public boolean isScavenged(){
         return scavengedBit;
    }

}//class end.
