package ZalbeNia;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.InternalException;

import Server.InterchangeServerMain;

/**
 * The DBConfigurator class provides important functionality in terms
 * of setting up database connectivity.  
 * <p>
 */

public class DBConfigurator 
{
	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/* key to get to db global config information */
	public static final String KEY_DB_GLOBAL_SECTION = "DB_CONNECTIVITY";
	/**
	 * Read from the global DB_CONNECTIVITY section; a missing entry falls back to
	 * DBMS_DEFAULT_DB_TYPE.
	 */
	public static final String KEY_DBMS = "DBMS";
	public static final String KEY_DRIVER = "DRIVER";
	/**
	 * Read from the per-instance section (dbSectionKey), not the global one.
	 */
	public static final String KEY_DATA_SOURCE = "DATA_SOURCE_NAME";

	public static final String KEY_USERNAME = "USER_NAME";
	public static final String KEY_PASSWORD = "PASSWORD";

	/** defines the dbType that corresponds to Oracle database */
	public static final String DBMS_TYPE_ORACLE = "Oracle";
	/** defines the dbType that corresponds to SQL Server database */
	public static final String DBMS_TYPE_SQLSERVER = "SQLServer";

	/** defines the JDBC driver key for thin Oracle JDBC driver */
	public static final String ORACLE_THIN_DRIVER = "oracle.jdbc.driver.OracleDriver";

	/** defines the default database type to be use if the upper layer did not specify one */
	public static final String DBMS_DEFAULT_DB_TYPE = DBMS_TYPE_SQLSERVER;
	
	/** the name to the JDBC driver class for Merant driver for SQLServer */
	public static final String MERANT_SQLSERVER_DRIVER = "com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver";
		
	/** the default JDBC driver name to load in case that the upper layer didn't register one */
	public static final String DBMS_DEFAULT_DRIVER = MERANT_SQLSERVER_DRIVER;
	
	// default to this section of the configuration section
	private String dbSectionKey = "REPOSITORY";

	/**
	 * Skips init, so dbSectionKey stays "REPOSITORY" and getAttrValue reads that section.
	 */
	public DBConfigurator()					{
		CxContext.initAllJDBCDrivers();
	}

	public DBConfigurator(String dbSectionKey) throws CxConfigException, InternalException {
		init(dbSectionKey);
	}

	/**
	 * Precondition: CxContext.config must already be loaded. Sets the section first because
	 * initJDBCDriver reads the data source through getAttrValue.
	 */
	public void init(String dbSectionKey)
			throws CxConfigException, InternalException {
		this.dbSectionKey = dbSectionKey;

		String dbms = null;

		// global db configuration
		try {
			// Only a CxConfigException triggers the default; a returned null or empty value is
			// passed on as is.
			dbms = CxContext.config.getAttrValue(KEY_DB_GLOBAL_SECTION, KEY_DBMS);
		}
		catch(CxConfigException ex) {
			dbms = DBMS_DEFAULT_DB_TYPE;
		}

		initJDBCDriver(dbms);
	}

	/**
	 * This method loads the JDBC driver.
	 * @param dbms the type of database to connect to.
	 * @throws CxConfigException if no driver is configured
	 * @throws InternalException if the driver cannot be initialized
	 */
	private void initJDBCDriver(String dbms)
			throws CxConfigException, InternalException{
		//
		// we will throw exception if no driver is configured..
		//
		String driver = CxContext.config.getAttrValue(KEY_DB_GLOBAL_SECTION,
				KEY_DRIVER);

		// Both null and "" count as not configured and end in a CxConfigException. The driver name
		// is checked here but only used in the error message.
		if (driver != null && !driver.equals("")) {
			try {
				InterchangeServerMain.initJdbcDriver(dbms, getAttrValue(KEY_DATA_SOURCE));
			}
			catch (Throwable e) {
				// Passes InternalException through unchanged so its original message survives; any
				// other Throwable, including Errors, is wrapped with the driver name.
				if (e instanceof InternalException)
					throw (InternalException)e;
				else
					throw new InternalException(CxContext.msgs.generateMsg(170, 7, driver, e.toString()));
			}
		}
		else {
			throw new CxConfigException(CxContext.msgs.generateMsg(185, 7, KEY_DB_GLOBAL_SECTION));
		}
	}

	/**
	 * Returns the attribute value as specified in the configuration file,
	 * looked up in the configured database section.
	 *
	 * @param	key key to query within the configuration file.
	 * @return String attribute value.
	 */
	public String getAttrValue(String key)
			throws CxConfigException {
		return CxContext.config.getAttrValue(dbSectionKey, key);
	}
}
