/*
 * Holds shared names and limits for the web gateway: file names, configuration attribute keys, the
 * two gateway mode values and port and agent caps. Classes get these by implementing the
 * interface, as SocketListener does.
 */
package PrineVel.WebServices;

import java.util.HashMap;
import java.util.Hashtable;

public interface GatewayConstants {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static final String MESSAGE_FILE_NAME = "InterchangeSystem.txt";
  public static final String CONFIG_FILE_NAME = "webgateway.cfg";
  public static final String LOG_FILE_NAME = "webgateway.log";
  public static final String GATEWAY_NAME = "WebGateway";

  public static final int MAX_PORTS = 10; // Only support upto 10 ports
  public static final int MAX_AGENTS_PER_PORT = 5; // Max number of agents connecting over each port
  /**
   * Equal to MAX_PORTS, so 10.
   */
  public static final int MAX_AGENTS = MAX_PORTS;

  public static final int SOCKET_ACCEPT_TIMEOUT = 5000;

  public static final String SUBSYSTEM_NAME_ATTRIBUTE = "WEBGATEWAY";
  public static final String LOG_FILE_NAME_ATTRIBUTE = "LOG_FILE";
  public static final String TRACE_FILE_NAME_ATRIBUTE = "TRACE_FILE";
  public static final String KEYSTORE_PASSWORD_ATTRIBUTE = "KEYSTORE_PASSWORD";
  public static final String CERTIFICATE_LOCATION_ATTRIBUTE = "IDENTITY_CERTIFICATE";
  public static final String KEYSTORE_LOCATION_ATTRIBUTE = "KEYSTORE_LOCATION";
  public static final String GATEWAY_MODE_ATTRIBUTE = "GATEWAY_MODE";
  public static final String ALLOW_ANONYMOUS_CONNECTIONS_ATTRIBUTE = "ALLOW_ANONYMOUS_CONNECTIONS";
  public static final String TRACE_LEVEL_ATTRIBUTE = "TRACE_LEVEL";
  public static final String SSL_ENABLED_ATTRIBUTE = "SSL_ENABLED";


  /**
   * Matches the mode strings that SocketListener passes to each CwHttpHandler ("Agent" or
   * "Controller").
   */
  public static final String GATEWAY_AGENT_MODE = "Agent";
  public static final String GATEWAY_CONTROLLER_MODE = "Controller";
  public static final int MAX_TRACE_LEVEL = 5;
  /**
   * Interface fields are implicitly static and final, so only the reference is fixed; the map's
   * contents can still change and are shared JVM-wide by every implementer. A HashMap's methods
   * are not synchronized.
   */
  public static HashMap errorTable = new HashMap();

  /**
   * The same sharing applies here, but Hashtable's methods are synchronized.
   */
  public static Hashtable routingTable = new Hashtable();
}
