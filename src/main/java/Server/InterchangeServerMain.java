/*
 * Boots the server process: it parses command-line switches, loads the configuration file and
 * builds the global CxContext state in a fixed order, then asks the CORBA naming service whether a
 * server with the same name is already bound. It loads the JDBC driver for the configured DBMS,
 * creates and boot-initialises the Engine, and activates the access, performance-monitor and
 * engine servants in the named POA under ids derived from the server name. It writes the access
 * servant's stringified reference to a file and then blocks in the ORB loop. Most failures end the
 * process through System.exit with distinct codes.
 */
package Server;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.EngineBootFailure;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InternalException;
import PrineVel.PerformanceServices.PerfMonitorEngine;

import IdlAccessInterfaces.IAccessEngine;
import IdlAccessInterfaces.IAccessEngineHelper;

import PrideTia.IEngineHelper;

import Server.AccessInterfaces.AccessEngine;

import com.inprise.vbroker.CORBA.ORB;

import java.io.FileWriter;
import java.io.IOException;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * This class is entry point for Interchange Server.
 * This class takes the server name and passwords as runtime parameters and insures
 * that no other Interchange Servers present in the system with the same name.
 */
public class InterchangeServerMain
{ public static final String copyrights =
   "Licensed Material - Property of IBM " +
   "IBM(R) CrossWorlds(R) Servers(R) " +
   "Version 4.0.1, " + "5724-C10. " +
   "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or" +
   "disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";

   /**
    * Default name, replaced by a -s switch or, when no -s was given, by the
    * INTERCHANGE/SERVER_NAME config attribute.
    */
   private static String serverName = "CrossWorlds";
   /**
    * Set only by -s, so a name given on the command line wins over the configured one.
    */
   private static boolean serverArg = false;
   private static String login;
   private static String password;
   /**
    * Null unless -m is given; when it is set, credentials are applied only if the value matches
    * RESET_REPOSITORY_CIPHERTEXT.
    */
   private static String passwdRecoveryOption = null;
   /**
    * Lock object that serialises initJdbcDriver calls, so the shared driver fields in CxContext
    * are set by one thread at a time.
    */
   private static Object syncObject = new Object();
   /**
    * Set by -i; it lets startup continue past a socket-context security failure and past any
    * non-EngineBootFailure error from bootInit.
    */
   private static boolean ignoreErrors = false;
   public  static final String ICS_MESSAGE_FILE_NAME = "InterchangeSystem.txt";
   public static final String RESET_REPOSITORY_CIPHERTEXT = "reset_repository_CipherText";
   /**
    * This is only a suffix: the written file name is prefixed with the server name, e.g. server
    * CrossWorlds gives CrossWorldsInterchangeServer.ior in the home directory.
    */
   public static final String ICS_IOR_FILE_NAME = "InterchangeServer.ior";

	  public static void main(String args[])
  {
    // Every default file location is in the user's home directory; of these only the config file
    // can be overridden, via -c.
    String homeDir = System.getProperty("user.home");
    String fSep = System.getProperty("file.separator");
    String config_fname = homeDir + fSep + "InterchangeSystem.cfg";
    String messagefileLocation = homeDir + fSep + ICS_MESSAGE_FILE_NAME;
    String logfileLocation = homeDir + fSep + "InterchangeSystem.log";
    String serverIORLocation = homeDir + fSep + ICS_IOR_FILE_NAME;

    // Each switch is a dash, a letter and its value with no space between, e.g. -sMyServer gives
    // serverName MyServer; an argument without a leading dash, or with an unknown letter, prints
    // usage and exits with 1.
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].charAt(0) == '-')
      {
        switch (args[i].charAt(1))
        {
          case 's':
            serverName = args[i].substring(2);
            serverArg = true;
            break;
          case 'c':
            config_fname = args[i].substring(2);
            break;
          case 'm':
            passwdRecoveryOption = args[i].substring(2);
            break;
          case 'u':
            login = args[i].substring(2);
            break;
          case 'p':
            password = args[i].substring(2);
            break;
          case 'v':
            // -v prints the version and exits with 0 before any configuration is read, so the
            // break after it is never reached.
            System.out.println("\r\n" + InterchangeServerVersion.VERSION_NUMBER);
            System.exit(0);
            break;
          case 'i':
            ignoreErrors = true;
            break;
          default:
            usage();
            System.exit(1);
        }
      }
      else
      {
        usage();
        System.exit(1);
      }
    }

    // *******************************************************************************
    // Must set the global messaging variable first.
    // ******************************************************************************

    CxContext.setGlobalMessaging(messagefileLocation, "");
    // A config load error exits with -1 unless its message number is 90, in which case startup
    // goes on with whatever CxContext.config holds.
    try
    {
      CxLogging.logStdOut("Using configuration file " + config_fname);
      CxContext.setGlobalConfig(config_fname, CxContext.getInfrastructureVersion());
      CxContext.config.upgrade("4.0.1");
    }
    catch (CxConfigException e)
    {
      CxLogging.logStdOut(e.getMessage());
      if ((e.getExceptionObject()).getMsgNumber() != 90)
          System.exit(-1);
    }

    // *******************************************************************************
    // Load localized message map
    // ******************************************************************************

    CxContext.setMapMessaging();

    // *******************************************************************************
    // Set global instance queue
    // ******************************************************************************

    CxContext.initGlobalInstanceQueue("Relationship Services");

    // *******************************************************************************
    // Initialize global FlowContext hash table
    // ******************************************************************************

    CxContext.initFlowContextTable();

    try
    {
      // Lookup failures are ignored, which keeps the default or -s name.
      String configName = (CxContext.config).getAttrValue("INTERCHANGE", "SERVER_NAME");
      if (configName != null)
        if (serverArg == false)
          serverName = configName;
    }
    catch (CxConfigException e)
    {}

    // *******************************************************************************
    // Must set the global locale and messaging next.
    // ******************************************************************************

    try
    {
      // Messaging is set a second time after the locale, because the first call ran before the
      // locale was known; without a LOCALE attribute the first messaging setup stays.
      String locale = (CxContext.config).getAttrValue("LOCALIZATION", "LOCALE");
      if (locale != null)
      {
        CxContext.setGlobalLocale(locale);
        CxContext.setGlobalMessaging(messagefileLocation, "");
      }
    }
    catch (CxConfigException e)
    {}

    // Logging is set only after config and locale, so the CxContext.log calls below depend on it;
    // the earlier problems go to stdout through logStdOut instead.
    CxContext.setGlobalLogging(logfileLocation);

    try
    {
      // On a new install ID the config passwords are encrypted and written back, and the flag is
      // cleared so this is not repeated in this process; any config error here exits with -1.
      if (CxContext.config.newInstallID)
      {
        CxContext.config.encryptConfigPasswords();
        CxContext.config.update();
        CxContext.config.newInstallID = false;
      }
    }
    catch (CxConfigException e)
    {
      CxLogging.logStdOut(e.getMessage());
      System.exit(-1);
    }

    // *******************************************************************************
    // Check command line parameters
    // ******************************************************************************

    if ((password != null) && (login == null))
    {
      // A password without a login is rejected with exit code 1, while a login without a password
      // is allowed through.
      CxContext.log.logMsg(CxContext.msgs.generateMsg(9, 6));
      System.exit(1);
    }

    // *******************************************************************************
    // Initialize Trace Facility
    // ******************************************************************************

    CxContext.setGlobalTracing();

    // *******************************************************************************
    // Initialize CxDomainStateManager
    // ******************************************************************************

    CxContext.initGlobalDomainStateManager();

    // *******************************************************************************
    // Set the user name and password
    // ******************************************************************************

    if (passwdRecoveryOption != null)
    {
      // With -m, credentials are set with the reset flag true only when the option equals
      // RESET_REPOSITORY_CIPHERTEXT, ignoring case; any other -m value skips setUserPassword
      // entirely.
      if (passwdRecoveryOption.equalsIgnoreCase(RESET_REPOSITORY_CIPHERTEXT))
      {
        CxContext.setUserPassword(login, password, true);
        CxLogging.logStdOut("Since Login name and password were changed for " +
        "InterchangeSystem " +
        "during startup," +
        "user will have to re-enter all relationship passwords and Application Specific Passwords used by connector agents through CSM");
      }
    }
    else CxContext.setUserPassword(login, password, false);

    // *******************************************************************************
    // Initialize socket context
    // ******************************************************************************

    try { CxContext.initSocketContext(); }
    catch (PrineVel.security.SecurityException e)
    {
      // Without -i a socket-context security failure exits with 1; with -i it is only logged.
      CxContext.log.logMsg(CxContext.msgs.generateMsg(33022, 6, e.toString()));
      if (ignoreErrors == false)
        System.exit(1);
    }

    // *******************************************************************************
    // Print startup messages about the infrastructure configuration
    // ******************************************************************************

    CxContext.log.logMsg(CxContext.msgs.generateMsg(22, 5, serverName, InterchangeServerVersion.VERSION_NUMBER));

    EngineGlobals.setWIPConfiguration();

    // *******************************************************************************
    // Obtain ORB, NamedPersistentPOA, and RootPOA
    // ******************************************************************************

    CxCorbaConfig.setOrb(null, args);

    // Assigned inside the try below; the engine activation later uses it after bootInit has
    // succeeded or, under -i, has had its failure tolerated.
    Engine eng = null;

    // This check runs after the ORB is set up, because the bind it tries goes through that ORB. If
    // a same-named server is already bound, the process exits with 0.
    if (makeSureNoDuplicateServerRunning() == false)
    System.exit(0);

    try
    {
      String dbms;
      try
      {
        // If the DBMS attribute is missing, the code falls back to sqlServer, which initJdbcDriver
        // matches case-insensitively against SqlServer.
        dbms = (CxContext.config).getAttrValue("DB_CONNECTIVITY", "DBMS");
      }
      catch (CxConfigException e)
      {
        dbms = "sqlServer";
      }

      CxContext.initAllJDBCDrivers();

      try { initJdbcDriver(dbms); }
      catch (InternalException e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            85,
            7,
            e.toString()));

        // A driver load failure exits with -1 before any Engine is created.
        System.exit(-1);
      }
      // An EngineBootFailure from bootInit is rethrown unchanged. Any other exception is printed
      // and wrapped, then logged under -i or otherwise rethrown as EngineBootFailure; the outer
      // catch logs it and exits with 0.
      try
      {
        // *******************************************************************************
        // Obtain a handle for Engine
        // ******************************************************************************

        eng = new Engine(serverName, ignoreErrors);

        // *******************************************************************************
        // Perform boot initialisation
        // ******************************************************************************
        try { eng.bootInit(); }
        catch (EngineBootFailure e) { throw e; }
        catch(Exception ex)
        {
           ex.printStackTrace();
           EngineBootFailure ice = new EngineBootFailure(
           CxContext.msgs.generateMsg(
           108,
           7,
           ex.toString()));

           if (ignoreErrors == true)
           CxContext.log.logMsg(ice.getMessage());
           else
           throw ice;
        }
      }
      catch (EngineBootFailure e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            21,
            7,
            e.toString()));

        System.exit(0);
      }

      // *******************************************************************************
      // Initialize the access engine.
      // ******************************************************************************

      IAccessEngine ae = null;
      // A setMetaObject failure is only logged, and the servant is still activated below.
      AccessEngine aeServant = new AccessEngine(serverName);
      try{ aeServant.setMetaObject();
       }catch(InterchangeExceptions ice)
       {
         CxContext.log.logMsg(0,
                              serverName,
                              1,
                              ice.getMessage());
       }
      try
      {
        // The object id is the bytes of "Access" plus the server name, e.g. AccessCrossWorlds;
        // narrow then turns the generic reference into the IAccessEngine that is stringified
        // below.
        byte[] accessAoid = ("Access" + serverName).getBytes();
        CxCorbaConfig.getNamedPOA().activate_object_with_id(accessAoid, aeServant);
        org.omg.CORBA.Object obj =
          CxCorbaConfig.getNamedPOA().servant_to_reference(aeServant);
        ae = IAccessEngineHelper.narrow(obj);
      }
      catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive oaa) { }
      catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive saa) { }
      catch (org.omg.PortableServer.POAPackage.ServantNotActive sna) { System.err.println(sna.getMessage()); }
      catch (org.omg.PortableServer.POAPackage.WrongPolicy wp) { System.err.println(wp.getMessage()); }
      catch (SystemException e) { System.err.println(e.getMessage());}

      // *******************************************************************************
      // Print the stringified object with IOR to the IOR file
      // ******************************************************************************
      try
      {
          // The file receives the stringified reference obtained above; an IOException while
          // writing it exits with 1.
          String iorFileName = homeDir + fSep + serverName + ICS_IOR_FILE_NAME;
         FileWriter ior_out = new FileWriter(iorFileName);
         ior_out.write(CxCorbaConfig.getOrb().object_to_string(ae));
         ior_out.close();

         CxContext.log.logMsg(CxContext.msgs.generateMsg(30008, 5, iorFileName));
      }
      catch (IOException e)
      {
         System.out.println("Exception: " + e);
         System.exit(1);
      }

      // *******************************************************************************
      // Inform the user that the Engine starts...
      // ******************************************************************************

      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          20,
          5,
          serverName));

      // *******************************************************************************
      // Register the performance monitor engine in the named POA.
      // ******************************************************************************

      PerfMonitorEngine pe = null;

      try
      {
        // The monitor's id is "Perf" plus the server name, e.g. PerfCrossWorlds, which keeps it
        // apart from AccessCrossWorlds and from the engine's bare CrossWorlds id.
        String engName = "Perf" + serverName;

        pe = new PerfMonitorEngine(engName);

        byte[] engAoid = engName.getBytes();
        // Already-active errors are swallowed, so a repeated activation does not stop startup.
        CxCorbaConfig.getNamedPOA().activate_object_with_id(engAoid, pe);
      }
      catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive oaa) { }
      catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive saa) { }

      // *******************************************************************************
      // Activate the Engine in the named POA.
      // ******************************************************************************

      if (makeSureNoDuplicateServerRunning() == false)
      System.exit(0);

      // The engine's object id is the server name's bytes alone; the duplicate check is run again
      // just before this, so the engine is not activated if a same-named server became bound since
      // the first check.
      byte[] aoid = serverName.getBytes();

      try { CxCorbaConfig.getNamedPOA().activate_object_with_id(aoid, eng); }
      catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive oaa) { }
      catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive  saa) { }

      // *******************************************************************************
      // Garbage collect prior to main server loop
      // ******************************************************************************

      System.gc();

      // Blocks serving requests until the ORB stops; after that, main falls through to exit with
      // 0.
      CxCorbaConfig.getOrb().run();
    }
    catch (WrongPolicy e)
    {
      // WrongPolicy and CORBA system errors from the activations end up here and, like a normal
      // ORB shutdown, lead to exit code 0.
      System.err.println(e.getMessage());
    }
    catch (SystemException e)
    {
      System.err.println(e);
    }

    System.exit(0);
  }

  /**
   * Only four switches are listed, although -m, -v and -i are also accepted.
   */
  private static void usage()
  {
    System.out.println("\nUsage: server [-sSERVER_NAME] [-uUSER_NAME] [-pPASSWORD] [-cCONFIG_FILE_NAME]");
  }

  /**
   * Returns the value parsed from -u, or null when that switch was absent; getPassword does the
   * same for -p.
   */
  public String getLogin()
  { return login; }

  public String getPassword()
  { return password; }

  public static String getServerName()
  { return serverName; }
  /**
   * Initialize the specified JDBC driver.
   *
   * @param dbms
   * @throws InternalException
   */
  public static final void initJdbcDriver(String dbms)
  throws InternalException
  {
    // Passes a null driver type, so the two-argument form reads DB_CONNECTIVITY/DRIVER from the
    // config instead.
    initJdbcDriver(dbms, null);
  }

  /**
   * Initialize the specified JDBC driver.
   *
   * @param dbms
   * @param driverType
   * @throws InternalException
   */
  public static final void initJdbcDriver(String dbms, String driverType)
  throws InternalException
  {
    // Declared outside the lock so the catch can put the attempted class name in its error. It
    // stays null when the SQL Server driver was already loaded or the dbms matches neither branch.
    String driverClass = null;
    synchronized(syncObject)
    {
      boolean thickDriver;
      if (driverType == null)
      {
        try
        { String driver = CxContext.config.getAttrValue( "DB_CONNECTIVITY", "DRIVER");
          if (driver.equals("oracle.jdbc.driver.OracleDriver"))
            thickDriver = false;
        }
        catch (CxConfigException ex)
        { thickDriver = true; }
      }
      else if (driverType.startsWith("jdbc:oracle:thin"))
        thickDriver = false;

      try
      {
        // SqlServer loads its driver once and caches it in CxContext.merantSQLDriver. Oracle uses
        // the OracleDriver class and reloads it on every call. Any other dbms value loads nothing
        // and returns without error.
        if ( dbms.equalsIgnoreCase( "SqlServer" ) )
        {
          if (CxContext.merantSQLDriver == null)
          {
            driverClass = "com.ibm.crossworlds.jdbc.sqlserver.SQLServerDriver";
            CxContext.merantSQLDriver =
              (java.sql.Driver)(Class.forName(driverClass).newInstance());
          }
        }
        else if (dbms.equalsIgnoreCase("Oracle"))
        {
          // Always use thin driver
          driverClass = "oracle.jdbc.driver.OracleDriver";
          CxContext.oracleThinDriver =
            (java.sql.Driver)(Class.forName(driverClass).newInstance());
        }
      }
      catch (Throwable ex)
      {
        // Any Throwable from class loading or instantiation, including errors, is wrapped as an
        // InternalException that carries the driver class name and the cause.
        throw new InternalException(CxContext.msgs.generateMsg(
          170,
          6,
          driverClass,
          ex.toString()));
      }
    }
  }
  /* Returns false and logs an error if a server with the same name is already bound. */

      private static boolean makeSureNoDuplicateServerRunning()
  {
  // A successful bind means a server with this name is already reachable, so the method logs and
  // returns false. Any exception, whether "not found" or a naming-service failure, is treated as a
  // fresh start and returns true.
  try
    {    // Just call the Naming Service to see if any exception is thrown.
      // If it does throw an exception, assume that it is a fresh start.
      IEngineHelper.bind((ORB) CxCorbaConfig.getOrb(), serverName);

      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          104,
          7,
          serverName));
          return false;
    }
    catch (Exception e) {
    }

    return true;
  }
}
