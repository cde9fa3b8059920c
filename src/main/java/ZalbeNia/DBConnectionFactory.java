package ZalbeNia;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.InternalException;
import PrineVel.PersistentServices.PersistentSession;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class provides the basic database connection functionality for
 * the InterChange Server repository tool.  It initializes the DB connection
 * using data from ICSConfigFile, and then supports creating new connections
 * via the createConnection() method.
 * 
 */

public class DBConnectionFactory {

	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static String dbUsername = null;
	private static String dbPassword = null;
	private static String jdbcUrl = null;
	private static String dbType = null;
	private String dbSectionKey = null;
	private DBConfigurator dbConfig = null;

	private static final String ICS_MESSAGE_FILE = "InterchangeSystem.txt";
	private static final String ICS_LOG_FILE= "InterchangeSystem.log";
	
	/**
	 * Class constructor.  The caller provides the path and filename of the
	 * ICSConfigFile that contains the necessary connection parameters,
	 * along with a String representing the section within that file to use.
	 * @param configFilePath  the path and filename of the config file.
	 * @param dbSectionKey  the section within the config file to use
	 * for intialization parameters
	 */
	public DBConnectionFactory(String configFilePath, String dbSectionKey) throws CxConfigException, 
		InternalException, IllegalArgumentException {

	// Both arguments are needed: the path is split into a base directory and the section selects
	// the connection attributes.
	if((configFilePath == null) || (dbSectionKey == null)){
		throw new IllegalArgumentException("Both configfilePath and dbSection must be non-null Strings.");
		}
			

		// Let's save this and initialize the configuration object
		this.dbSectionKey = dbSectionKey;

		// The CxContext message file must be initialized
		// before initalizing the CxConfig
		String basePath = getBasePath(configFilePath);
		// Messaging must be set up before CxConfig is built, because config errors are reported
		// through CxContext.msgs.
		CxContext.setGlobalMessaging(basePath+ICS_MESSAGE_FILE, "");
		CxContext.config = new CxConfig(configFilePath, CxContext.getInfrastructureVersion());
		// Replaces the global CxContext.config, so every other user of CxContext sees this file
		// from now on.
		CxContext.config.upgrade("4.0.1");
		CxContext.setGlobalLogging(basePath+ICS_LOG_FILE);

		
		// The connection URL is read from the same section as the user name and password.
		dbConfig = new DBConfigurator(dbSectionKey);

		// If we got here, we should have something to build a jdbc connection
		// with, so let's now set up the static instance variables used in the
		// createConnection() method
		initSelf();
		}

	/*
	 * This short utility method is used to get the base path of the config
	 * file - up to but not including the config file name.
	 */
	private String getBasePath(String path){

		String basePath;

		// Only File.separatorChar is searched for, so on Windows a path that uses "/" yields an
		// empty base path.
		int index = path.lastIndexOf(File.separatorChar);
		// Without a separator the message and log files are resolved against the working
		// directory.
		if(index == -1)
			basePath = new String("");
		else
			basePath = path.substring(0, index + 1);

		return basePath;
		}

	
	/*
	 * This private method initializes the self variables that are used when
	 * the createConnection() method is called.  It's called by the
	 * constructor after the DBConfigurator object is initialized.
	 */
	private void initSelf() throws CxConfigException {

		// The class variables are static so that createConnection()
		// can create a connection without taking any arguments once a
		// DBConnectionFactory has been constructed.

		jdbcUrl = dbConfig.getAttrValue(DBConfigurator.KEY_DATA_SOURCE);
		// The configurator reads dbSectionKey too.
		dbUsername = CxContext.config.getAttrValue(dbSectionKey, DBConfigurator.KEY_USERNAME);
		dbPassword = CxContext.config.getAttrValue(dbSectionKey, DBConfigurator.KEY_PASSWORD);

		// Same fallback as DBConfigurator.init, so both pick the same DBMS type.
		try {
			dbType = CxContext.config.getAttrValue(DBConfigurator.KEY_DB_GLOBAL_SECTION, DBConfigurator.KEY_DBMS);
		} catch (CxConfigException ex) {
			dbType = DBConfigurator.DBMS_DEFAULT_DB_TYPE;
		}			
		}



	/**
	 * This method creates and returns a connection to the database, based 
	 * on information obtained during the constructor.
	 * @return a database connection.
	 * @throws SQLException if an error occurs when establishing
	 * the connection.
	 */
	public static Connection createConnection() throws SQLException  {

		// These are static fields, so the last constructed factory decides every connection.
		// Before any construction all four values are null.
		return PersistentSession.getJdbcConnection(jdbcUrl, dbUsername, dbPassword, dbType);
		}
	
	
}
