/*
 * Gives names to the numbers passed as the first argument of CxContext.msgs.generateMsg. The
 * values are grouped in three blocks (35001–35011, 35020–35023 and 35105–35116), and no number is
 * used twice. The numbers 35118 and 35121, used by HttpConstants and CwHttpURL, are written there
 * as literals rather than declared here.
 */
package PrineVel.WebServices;

/**
 * Message numbers of the web gateway, used with CxContext.msgs.
 */
public interface GatewayMessageConstants {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  
  /** Gateway Messages
   * List of message for the Gateway.
   */
  public static final int GATEWAY_BOOT_OK      = 35001;
  public static final int ANOTHER_GATEWAY_FOUND = 35002;
  /**
   * SocketListener logs this with the port and the IOException text when accepting or wrapping a
   * connection fails.
   */
  public static final int HTTP_HANDLER_CREATE_ERROR = 35003;
  /**
   * SocketListener logs this with the port and the exception text when the pool refuses a
   * connection.
   */
  public static final int THREADPOOL_DEPTH_ERROR = 35004;
  public static final int AGENT_REBIND = 35005;
  public static final int PASSPHRASE_REGISTER_FAILURE = 35006;
  /**
   * SocketListener logs this with the port, the gateway name and the socket error text before
   * rethrowing.
   */
  public static final int SOCKET_OPEN_ERROR = 35007;
  public static final int CONFIG_SET_ERROR = 35008;
  public static final int SECURITY_CTX_ERROR = 35009;
  public static final int WRONG_CLIENT_BIND = 35010;
  public static final int AGENT_REBIND_FAILURE = 35011;
  public static final int PORT_SECURITY_ERROR = 35020;
  public static final int AGENT_CGW_BIND_ERROR = 35021;
  public static final int CONTROLLER_AGW_BIND_ERROR = 35022;
  public static final int ANON_SECURITY_ERROR = 35023;
  public static final int BO_READ_ERROR        = 35105;
  public static final int WRONG_PASS_PHRASE    = 35109;
  public static final int AGENT_NOT_LISTENED_FOR = 35115;
  public static final int SOCKET_TIMEOUT_ERROR =  35116;

}
