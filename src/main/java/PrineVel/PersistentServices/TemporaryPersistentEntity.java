/*
 * Keeps engine working data in database tables that live outside the repository. A subclass's
 * table is described by myTableName and columns, and initAccessors turns that description into
 * named SQL statements that registerAccessors hands to a PersistentSession. The static
 * createOrUpgradeSchema opens a transaction-pool session and a WIP-pool session and starts work on
 * both. It then creates each missing table or upgrades the existing one, and finally commits both
 * sessions or rolls both back. Each table's layout version is kept as a ReposVersion record,
 * reached through its own repository-pool session, apart from the two schema sessions.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TempPersistentEntityException;

import Server.RepositoryServices.ReposVersion;
import Server.RepositoryServices.RepositoryEntity;

/**
 * TemporaryPersistentEntity is a class of utility methods which are used by objects which will persist
 * but will not need to be managed in the Repository.  It serves as the base for the derived classes
 * whose instances are persisted.
 */
public class TemporaryPersistentEntity implements ConnectionInitializer
{
    public static final String copyrights =
    "Licensed Material - Property of Acme " +
    "Acme(R) Widgetworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
    "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Only read and written through getEntityName and setEntityName here.
     */
    private String entityName;

    // accessor Strings
    protected String RETRIEVE_ACCESSOR;
    protected String RETRIEVE_ACCESSOR_WITH_PREDICATE;
    protected String UPDATE_ACCESSOR;
    protected String DELETE_ACCESSOR;
    protected String WRITE_ACCESSOR;
    /**
     * These are the names under which the *_ACCESSOR statements above are registered, one name per
     * statement. UPDATE may be left null, and registerAccessors then skips the update pair.
     */
    protected String UPDATE;
    protected String DELETE;
    protected String WRITE;
    protected String RETRIEVE;
    protected String PREDICATE_RETRIEVE;

    /**
     * Used in every accessor name and statement, in every DDL statement, and as the name of the
     * table's version record.
     */
    protected String myTableName;

    protected String subsystemName = null;
    protected String subsystemDbms = null;
    
    /**
     * Codes compared against getConfiguredDbms(). Here only TRAN_DB_SQL_SERVER changes behaviour,
     * by selecting the binary column type in getBlobType.
     */
    public static final int TRAN_DB_SQL_SERVER  = 1;
    public static final int TRAN_DB_SQL_ANYWHERE = 2;
    public static final int  TRAN_DB_ORACLE = 3;
    public static final int  TRAN_DB_INFORMIX = 4;

    // names of column families used by persistent services
    protected static final String EVENT_MGMT = "event management";
    protected static final String TRANS_MGMT = "transaction";

    /**
     * A column type string that can serve as the type half of an entry in columns.
     */
    protected static final String TEMP_DBMS_NAME_ATTRIBUTE = "varchar(80)";
    /**
     * Formatter that builds the text of the TempPersistentEntityExceptions thrown in this class
     * from a message code plus the table name and the session's message.
     */
    protected CxMsgFormat msg = CxContext.msgs;
    /**
     * Registers without replacing accessors that already exist.
     */
    protected void registerAccessors(PersistentSession session) throws TempPersistentEntityException {
        registerAccessors(session,false);
    }
    /**
     * Registration runs in order: update, write, retrieve, predicate retrieve, delete. A
     * DuplicateAccessorException ends the whole try block. For example, if WRITE already exists,
     * then RETRIEVE, PREDICATE_RETRIEVE and DELETE are not registered in this call.
     */
    protected void registerAccessors(PersistentSession session, boolean dropExisting) throws TempPersistentEntityException {
        try {
            if (UPDATE != null)session.registerAccessor(UPDATE, UPDATE_ACCESSOR, dropExisting); 
            session.registerAccessor(WRITE, WRITE_ACCESSOR, dropExisting);
            session.registerAccessor(RETRIEVE, RETRIEVE_ACCESSOR, dropExisting);
            session.registerAccessor(PREDICATE_RETRIEVE, RETRIEVE_ACCESSOR_WITH_PREDICATE, dropExisting);
            session.registerAccessor(DELETE, DELETE_ACCESSOR, dropExisting);
        } catch (DuplicateAccessorException dae) {
            // accessor already registered; ignore
        } catch (PersistentSessionException pse) {
                    // The session failure is rethrown with the table name and its message folded
                    // into the formatted text.
                    throw new TempPersistentEntityException(msg.generateMsg(2004,7,getMyTableName(), pse.getMessage()));
        }
    }

    /**
     * Obtains a persistent session of the given type.
     * @param connectionType indicates connection type
     * @return PersistentSession persistent session object
     * @exception TempPersistentEntityException
     */
    protected PersistentSession getConnection(int connectionType)
    throws TempPersistentEntityException {
        try {
            // Delegates to the engine's session pools and keeps the original exception object when
            // wrapping a failure.
            return EngineGlobals.getPersistentSession(connectionType);
        } catch (InterchangeExceptions ie) {
            throw new TempPersistentEntityException(ie.getExceptionObject());
        }
    }

    /**
     * Register the database accessors for a list of persistant objects.
     *@param pSession persistent session
     *@exception AccessorRegistrationException thrown when an error in accessor registration is encountered.
     */
    public void registerDBAccessors(PersistentSession pSession) throws AccessorRegistrationException {
        // Registers accessors on one session for a fixed set of tables: two blob tables, four
        // business object tables (which also get special accessors), the business object state
        // table and the failed event keys table. On each object, initAccessors must come before
        // registerAccessors, because registration reads the names and statements that
        // initAccessors sets.
        PersistentBlob pb = null;
        PersistentBusinessObject pbo = null;
        PersistentBusObjState pbos = null;
        PersistentFailedEventKeys pfek = null;
        try {
            // register for BLOB Access
            pb = new PersistentBlob("CxTransBlobs");
            pb.initAccessors();
            pb.registerAccessors(pSession);
            pb = null;

            pb = new PersistentBlob("CxWipBlobs");
            pb.initAccessors();
            pb.registerAccessors(pSession);
            pb = null;

            pbo = new PersistentBusinessObject("CxCompBusObjs");
            pbo.initAccessors();
            pbo.registerAccessors(pSession);
            // Special accessors follow the standard ones and use the same init-then-register
            // order.
            pbo.initSpecialAccessors();
            pbo.registerSpecialAccessors(pSession);
            pbo = null;

            pbo = new PersistentBusinessObject("CxCStateBusObjs");
            pbo.initAccessors();
            pbo.registerAccessors(pSession);
            pbo.initSpecialAccessors();
            pbo.registerSpecialAccessors(pSession);
            pbo = null;

            pbo = new PersistentBusinessObject("CxAStateBusObjs");
            pbo.initAccessors();
            pbo.registerAccessors(pSession);
            pbo.initSpecialAccessors();
            pbo.registerSpecialAccessors(pSession);
            pbo = null;

            pbo = new PersistentBusinessObject("CxWIPObjects");
            pbo.initAccessors();
            pbo.registerAccessors(pSession);
            pbo.initSpecialAccessors();
            pbo.registerSpecialAccessors(pSession);
            pbo = null;
            // This entity and the failed event keys entity take no table name argument, so each
            // picks its own.
            pbos = new PersistentBusObjState();
            pbos.initAccessors();
            pbos.registerAccessors(pSession);
            pbos.initSpecialAccessors();
            pbos.registerSpecialAccessors(pSession);
            pbos = null;

            pfek = new PersistentFailedEventKeys();
            pfek.initAccessors();
            pfek.registerAccessors(pSession);
            pfek = null;
        } catch ( InterchangeExceptions e ){
            // Any failure stops the remaining registrations. Tables already registered stay
            // registered on the session.
            throw new AccessorRegistrationException(e.getExceptionObject());
        }
    }

    /**
     * Creates or upgrades the tables of the temporary persistent entities.
     */
    public static void createOrUpgradeSchema() throws TempPersistentEntityException {
        // Runs DDL on two sessions in one unit: trans-pool tables (CxTransBlobs, CxCompBusObjs,
        // CxCStateBusObjs, CxAStateBusObjs, CxPersistBusObjs) and WIP-pool tables (CxWipBlobs,
        // CxWIPObjects, the state table, the failed event keys table). Any InterchangeExceptions
        // after work has begun triggers rollbackSchema and releases both sessions.
        PersistentSession wipSession = null;
        PersistentSession transSession = null;
        PersistentBlob pb = null;
        PersistentBusinessObject pbo = null;
        PersistentBusObjState pbos = null;
        PersistentFailedEventKeys pfek = null;
        // ORed with each upgrade result, so it becomes true once any existing table was brought to
        // the current layout. commitSchema then drops CxPersistBusObjs, and rollbackSchema drops
        // the blob and business object tables.
        boolean dropObjects = false;

        try {
            // The transaction session is taken first. If getting the WIP session then fails, the
            // catch below releases the one already obtained.
            transSession = EngineGlobals.getPersistentSession(EngineGlobals.TRANSACTION_POOL,-1);
            wipSession = EngineGlobals.getPersistentSession(EngineGlobals.WIP_POOL,-1);
        } catch ( InterchangeExceptions e ){

            // Either session may still be null here, depending on which call failed.
            if (transSession != null) transSession.release();
            if (wipSession != null) wipSession.release();
            transSession = null;
            wipSession = null;
            throw new TempPersistentEntityException(CxContext.msgs.generateMsg(2000,7,e.getMessage()));
        }

        try {
            CxVector transList;
            CxVector wipList;
            try {
                // Lists the table names matching the pattern. containsIgnoreCase then tests
                // membership regardless of case, so a listing of "CXTRANSBLOBS" counts as
                // CxTransBlobs.
                transList = transSession.getSchemaInfo("Cx%");
                wipList = wipSession.getSchemaInfo("Cx%");
                pfek = new PersistentFailedEventKeys(true);

                // start the work (this will detect exceptions from database)
                transSession.beginWork();
                wipSession.beginWork();
            } catch (PersistentSessionException pse) {

                // Rolls back only a session that actually started a transaction. For example, if
                // wipSession.beginWork fails, the trans session is rolled back and the WIP session
                // is only released.
                if (transSession.inTransaction()) transSession.rollback();
                transSession.release();

                if (wipSession.inTransaction()) wipSession.rollback();
                wipSession.release();

                transSession = null;
                wipSession = null;

                throw new TempPersistentEntityException(pse.getExceptionObject());
            }

            pb = new PersistentBlob("CxTransBlobs");

            // A missing table is created with its version record. An existing one is upgraded, and
            // its result feeds dropObjects.
            if ( ! RepositoryEntity.containsIgnoreCase(transList, "CxTransBlobs") )
                pb.createSchema(transSession);
            else
                dropObjects |= pb.upgrade(transSession);

            pb = null;

            pb = new PersistentBlob("CxWipBlobs");
            if ( ! RepositoryEntity.containsIgnoreCase(wipList, "CxWipBlobs") )
                pb.createSchema(wipSession);
            else
                dropObjects |= pb.upgrade(wipSession);

            pbo = new PersistentBusinessObject("CxCompBusObjs");
            if ( ! RepositoryEntity.containsIgnoreCase(transList, "CxCompBusObjs") )
                pbo.createSchema(transSession);
            else
                dropObjects |= pbo.upgrade(transSession);

            pbo = new PersistentBusinessObject("CxCStateBusObjs");
            if ( ! RepositoryEntity.containsIgnoreCase(transList, "CxCStateBusObjs") )
                pbo.createSchema(transSession);
            else
                dropObjects |= pbo.upgrade(transSession);

            pbo = new PersistentBusinessObject("CxAStateBusObjs");
            if ( ! RepositoryEntity.containsIgnoreCase(transList, "CxAStateBusObjs") )
                pbo.createSchema(transSession);
            else
                dropObjects |= pbo.upgrade(transSession);

            // This table is never created here. It is upgraded only when already present, and it
            // is dropped at commit whenever any upgrade returned true.
            pbo = new PersistentBusinessObject("CxPersistBusObjs");
            if ( RepositoryEntity.containsIgnoreCase(transList, "CxPersistBusObjs") )
                dropObjects |= pbo.upgrade(transSession);

            pbo = new PersistentBusinessObject("CxWIPObjects");


            if ( ! RepositoryEntity.containsIgnoreCase(wipList, "CxWIPObjects") ) {
                pbo.createSchema(wipSession);
            } else {
                dropObjects |= pbo.upgrade(wipSession);
            }

            pbos = new PersistentBusObjState();
            // The state and failed-event-keys entities name their own tables and get the WIP
            // listing passed to their upgrade overload.
            if ( ! RepositoryEntity.containsIgnoreCase(wipList, pbos.getMyTableName()) ) {
                pbos.createSchema(wipSession);
            } else {
                dropObjects |= pbos.upgrade(wipSession,wipList);
            }
            if ( ! RepositoryEntity.containsIgnoreCase(wipList, pfek.getMyTableName()) ) {
                pfek.createSchema(wipSession);
            } else {
                dropObjects |= pfek.upgrade(wipSession,wipList);
            }
            // Commits trans then WIP. When dropObjects is true, the CxPersistBusObjs drop runs
            // before the commit.
            commitSchema(transSession,wipSession,dropObjects);

            wipSession.release();
            transSession.release();
            wipSession = null;
            transSession = null;
        } catch ( InterchangeExceptions e ){
            // Undoes the work of both sessions. When dropObjects is set, it also drops the blob
            // and business object tables. The sessions are released even when that fails.
            try {
                // The table drops inside rollbackSchema run after both rollbacks, so they are not
                // undone by them.
                rollbackSchema(transSession,wipSession,dropObjects);
            } finally {
                // If rollbackSchema throws, its exception leaves the method after these releases,
                // in place of the wrapped original.
                wipSession.release();
                transSession.release();
            }
            wipSession = null;
            transSession = null;

            throw new TempPersistentEntityException(e.getExceptionObject());
        }
        pb = null;
        pbo = null;
        pbos = null;
        pfek = null;
        wipSession = null;
        transSession = null;
    }

    /**
     * upgrade carries createOrUpgradeSchema's dropObjects. When it is true, CxPersistBusObjs is
     * dropped on the trans session ahead of the commits, so the drop is part of the committed
     * work.
     */
    private static void commitSchema(PersistentSession transSession,PersistentSession wipSession, boolean upgrade) throws TempPersistentEntityException {
        PersistentBusinessObject pbo = null;
        try {
            if (upgrade) {
                pbo = new PersistentBusinessObject("CxPersistBusObjs");
                pbo.dropSchema(transSession);
                pbo = null;
            }
            transSession.commit();
            wipSession.commit();
        } catch (InterchangeExceptions e) {
            throw new TempPersistentEntityException(e.getExceptionObject());
        }
        pbo = null;
    }

    /**
     * Rolls back WIP then trans. When upgrade is true, it then drops CxTransBlobs, CxWipBlobs,
     * CxCompBusObjs, CxCStateBusObjs and CxAStateBusObjs, which also deletes their version
     * records.
     */
    private static void rollbackSchema(PersistentSession transSession,PersistentSession wipSession, boolean upgrade) throws TempPersistentEntityException {
        PersistentBlob pb = null;
        PersistentBusinessObject pbo = null;
       try {
             wipSession.rollback();
             transSession.rollback();
             if (upgrade) {
                pb = new PersistentBlob("CxTransBlobs");
                pb.dropSchema(transSession);
                pb= null;

                pb = new PersistentBlob("CxWipBlobs");
                pb.dropSchema(wipSession);
                pb= null;

                pbo = new PersistentBusinessObject("CxCompBusObjs");
                pbo.dropSchema(transSession);
                pbo= null;

                pbo = new PersistentBusinessObject("CxCStateBusObjs");
                pbo.dropSchema(transSession);
                pbo= null;

                pbo = new PersistentBusinessObject("CxAStateBusObjs");
                pbo.dropSchema(transSession);
                pbo= null;
             }
                pbo = null;
                pb = null;
        } catch (InterchangeExceptions e) {
            throw new TempPersistentEntityException(e.getExceptionObject());
        }
    }

    /**
     * Stores cxVersion under name, rewriting it only when it differs. For example, a stored 4.0.0
     * compared with 4.0.1 gives a nonzero compareTo, so the record is deleted and written again;
     * an equal version leaves it untouched.
     */
    protected void insertVersion(String name, CxVersion cxVersion) throws TempPersistentEntityException {
        PersistentSession session = null;
        try {
            session = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL,-1);
        }catch (InterchangeExceptions ie) {
            // don't update the database version
            throw new TempPersistentEntityException(ie.getExceptionObject());
        }

        // Grab the old version to see if changed
        ReposVersion version = new ReposVersion(name, cxVersion.toString());
        try {
            version.registerAccessors(session);
            try {
                // The stored record is replaced by delete then write, not updated in place.
                if (!(version.retrieve(session, name).getVersion().compareTo(cxVersion) == 0)) {
                    version.delete(session);
                    version.write(session);
                }
                session.release();
            }
            catch (RepositoryException reposEx) {
                // A missing record means first use, so the version is simply written. Any other
                // repository failure is rethrown.
                if(reposEx instanceof ReposEntityNotFoundException) {
                    version.write(session);
                    session.release();
                }
                else {
                    throw reposEx;
                }
            }
        }
        catch (InterchangeExceptions ex) {
            // The repository session is released before wrapping, on every failure path after it
            // was obtained.
            session.release();
            throw new TempPersistentEntityException(ex.getExceptionObject());
        }
    }

    /**
     * Removes the version record kept under name, using a repository-pool session that is released
     * on both success and failure.
     */
    protected void deleteVersion(String name)
    throws TempPersistentEntityException {
        PersistentSession session = null;
        try {
            session = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL,-1);
        }catch (InterchangeExceptions ie) {
            // don't update the database version
            throw new TempPersistentEntityException(ie.getExceptionObject());
        }

        // Only the name is needed to delete the record, so no version is given.
        ReposVersion version = new ReposVersion(name, null);
        try {
            version.registerAccessors(session);
            version.delete(session);
            session.release();
        }
        catch (InterchangeExceptions ex) {
            session.release();
            throw new TempPersistentEntityException(ex.getExceptionObject());
        }
    }

    /**
     * Returns the version stored under name, or null when no record exists.
     */
    protected CxVersion getVersion(String name)
    throws TempPersistentEntityException {
        PersistentSession session = null;

        try {
            session = EngineGlobals.getPersistentSession(EngineGlobals.REPOSITORY_POOL,-1);
        }catch (InterchangeExceptions ie) {
            // don't update the database version
            throw new TempPersistentEntityException(ie.getExceptionObject());
        }

        ReposVersion version = new ReposVersion();

        try {
            version.registerAccessors(session);
            try {
                CxVersion ret = version.retrieve(session, name).getVersion();
                session.release();
                return ret;
            }
            catch (RepositoryException reposEx) {
                if(reposEx instanceof ReposEntityNotFoundException) {
                    session.release();
                }
                else {
                    throw reposEx;
                }
            }
        }
        catch (InterchangeExceptions ex) {
            session.release();
            throw new TempPersistentEntityException(ex.getExceptionObject());
        }
        // Reached only when the record was not found.
        return null;
    }

    /**
     * The layout of the tables that this version of the server makes; each table's version
     * record holds it.
     */
    protected static final CxVersion SCHEMA_VERSION = new CxVersion(4, 0, 1);

    /**
     * The columns of the entity's table, each {name, type}; the first is the key.
     */
    protected String[][] columns;

    /**
     * The column type of binary data on the configured DBMS.
     */
    protected static String getBlobType() {
        // For example, a SQL Server configuration gives "image", and every other DBMS code gives
        // "blob".
        return (getConfiguredDbms() == TRAN_DB_SQL_SERVER) ? "image" : "blob";
    }

    /**
     * Sets the accessors of the table, each named for it: write a row, update the other columns
     * of a key, retrieve all rows, retrieve the row of a key, delete the row of a key.
     */
    public void initAccessors() {
        // The first column is the key, so columns must hold at least one entry. Example: table T
        // with columns {"id","int"},{"data","blob"} gives "INSERT INTO T (id, data) VALUES (?,
        // ?)", "UPDATE T SET data = ? WHERE id = ?", "SELECT id, data FROM T", the same with "
        // WHERE id = ?", and "DELETE FROM T WHERE id = ?".
        String key = columns[0][0];
        StringBuilder names = new StringBuilder(key);
        StringBuilder marks = new StringBuilder("?");
        StringBuilder sets = new StringBuilder();
        for (int i = 1; i < columns.length; i++) {
            names.append(", ").append(columns[i][0]);
            marks.append(", ?");
            // The separator starts at the second non-key column, so sets holds only the non-key
            // columns, comma-separated.
            sets.append(i > 1 ? ", " : "").append(columns[i][0]).append(" = ?");
        }
        WRITE = "Write" + myTableName;
        UPDATE = "Update" + myTableName;
        RETRIEVE = "Retrieve" + myTableName;
        PREDICATE_RETRIEVE = "PredicateRetrieve" + myTableName;
        DELETE = "Delete" + myTableName;
        WRITE_ACCESSOR = "INSERT INTO " + myTableName + " (" + names + ") VALUES (" + marks + ")";
        // Parameters bind in column order for the non-key columns, with the key value last.
        UPDATE_ACCESSOR = "UPDATE " + myTableName + " SET " + sets + " WHERE " + key + " = ?";
        RETRIEVE_ACCESSOR = "SELECT " + names + " FROM " + myTableName;
        RETRIEVE_ACCESSOR_WITH_PREDICATE = RETRIEVE_ACCESSOR + " WHERE " + key + " = ?";
        DELETE_ACCESSOR = "DELETE FROM " + myTableName + " WHERE " + key + " = ?";
    }

    /**
     * Registers one more accessor of the entity; one already registered is kept.
     */
    protected void registerSpecialAccessor(PersistentSession session, String name, String sql)
    throws TempPersistentEntityException {
        try {
            // Registered without the replace flag, so an accessor already present under name is
            // kept.
            session.registerAccessor(name, sql);
        } catch (DuplicateAccessorException dae) {
            // accessor already registered; ignore
        } catch (PersistentSessionException pse) {
            throw new TempPersistentEntityException(msg.generateMsg(2004,7,getMyTableName(), pse.getMessage()));
        }
    }

    /**
     * Creates the table, keyed by its first column, and records its version.
     */
    public void createSchema(PersistentSession session) throws TempPersistentEntityException {
        // With the columns above, this builds "CREATE TABLE T (id int NOT NULL, data blob, PRIMARY
        // KEY (id))". Only the key column is declared NOT NULL.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + myTableName + " (");
        for (int i = 0; i < columns.length; i++)
            sql.append(columns[i][0]).append(' ').append(columns[i][1]).append(i == 0 ? " NOT NULL, " : ", ");
        execute(session, sql.append("PRIMARY KEY (").append(columns[0][0]).append("))").toString());
        // The version is recorded only after the CREATE succeeds. A failed CREATE throws first and
        // leaves no record.
        insertVersion(myTableName, SCHEMA_VERSION);
    }

    /**
     * True when the table was not made for this layout (its version record differs or is
     * missing); it is then brought to it: the columns it lacks are added and its version recorded.
     */
    public boolean upgrade(PersistentSession session) throws TempPersistentEntityException {
        // A missing record gives null, which counts as needing an upgrade just like a different
        // version.
        CxVersion version = getVersion(myTableName);
        if (version != null && version.compareTo(SCHEMA_VERSION) == 0)
            return false;
        try {
            // Starts at 1, so the key column is never added. Existing columns are neither altered
            // nor removed.
            for (int i = 1; i < columns.length; i++)
                if (!session.existsColumn(null, myTableName, columns[i][0]))
                    execute(session, "ALTER TABLE " + myTableName + " ADD " + columns[i][0] + " " + columns[i][1]);
        } catch (PersistentSessionException pse) {
            throw new TempPersistentEntityException(msg.generateMsg(2006, 7, myTableName, pse.getMessage()));
        }
        // Recorded after all columns are present, so the next call returns false at once.
        insertVersion(myTableName, SCHEMA_VERSION);
        return true;
    }

    /**
     * Drops the table, when there is one, and its version record.
     */
    public void dropSchema(PersistentSession session) throws TempPersistentEntityException {
        try {
            // Checking first lets the method run on a table that is absent. The version record is
            // deleted in either case.
            if (session.existsTable(null, myTableName))
                execute(session, "DROP TABLE " + myTableName);
        } catch (PersistentSessionException pse) {
            throw new TempPersistentEntityException(msg.generateMsg(2006, 7, myTableName, pse.getMessage()));
        }
        deleteVersion(myTableName);
    }

    private void execute(PersistentSession session, String sql) throws TempPersistentEntityException {
        try {
            // Every DDL statement in this class goes through here, so any failure carries the
            // table name in the same message format.
            session.executeImmediate(sql);
        } catch (PersistentSessionException pse) {
            throw new TempPersistentEntityException(msg.generateMsg(2006, 7, myTableName, pse.getMessage()));
        }
    }

    /**
     * Called by Engine to determine what DBMS we are using
     * @return the database type reported by the connection cache
     */
    public static int getConfiguredDbms() {
        // The value matches one of the TRAN_DB_* codes used by getBlobType.
        return ConnectionCache.getDBType();
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String str) {
        entityName = str;
    }

    public String getMyTableName() {
        return myTableName;
    }

}
