/*
 * Gathers the gateway's HTTP protocol constants and the header names the gateway uses, along with
 * mutable global settings for tracing, protocol and mode. getStringMessage maps the five status
 * codes defined here to reason phrases. verifyGatewayParameters checks the startup inputs in a
 * fixed order: keystore, then port, then URL. It stops with an InitGatewayFailedException at the
 * first failure.
 */
package PrineVel.WebServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.CwMalformedURLException;
import PrineVel.Exceptions.InitGatewayFailedException;

public class HttpConstants {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * HTTP METHOD NAME - HTTP POST
   */
  public static final String HTTP_POST = "POST";

  /**
   * CW REQUEST_TYPE NAMES  - to handle consume, delivery functions
   */
  public static final String CW_CONSUME = "CONSUME";
  public static final String CW_DELIVERY = "DELIVERY";
  public static final String CW_ADMIN = "ADMIN";
  public static final String CW_MAINTAINCONNECTION = "CWMAINTAINCONNECTION";

  /**
   * HTTP VERSION 
   * HTTP 1.1
   */
  public static final String HTTP_VERSION = "HTTP/1.1";


  /**
   * CW HTTP/HTTPS HEADER NAMES 
   * needed for CW HTTP/HTTPS communication
   */
  public static final String CW_VERSION_NAME = "CW-VERSION";
  public static final String CW_REQUEST_NAME = "CW-REQUEST";
  public static final String CW_DEST_NAME = "CW-DESTINATION";
  public static final String CW_SOURCE_NAME = "CW-SOURCE";
  
  public static final String CW_CONTROL_PASS_PHRASE = "CW-PASS";
  public static final String CW_COOKIE = "CW-COOKIE";  
  
  /**
   * HTTP HEADER NAMES
   */
  public static final String CONTENT_TYPE = "Content-Type";
  public static final String CONTENT_LENGTH = "Content-Length";
  public static final String CONTENT_ENCODING = "Content-Encoding";

  public static final String CW_SPACE = " ";
  /**
   * Ends HTTP lines; LF is the bare newline form.
   */
  public static final String CR_LF = "\r\n";
  public static final String LF = "\n";
  public static final String HEADER_DELIMITER = ":";

  public static final String ERROR_RESPONSE = "ErrorResponse";
  public static final String DEFAULT_ERROR_RESPONSE = "DefaultErrorResponse";

  public static final String DEFAULT_CW_VERSION_VALUE = "1.1";
  public static final String DEFAULT_CONTENT_TYPE = "text/plain";
  public static final String DEFAULT_CONTENT_ENCODING = "x-www-form-urlencoded";

  public static final String AGENT_CONTROLLER_GW_HANDSHAKE = "AgentToControllerGatewayHello";
  
  /**
   * HTTP RESPONSE STATUS CODES
   */
  public static final int HTTP_OKAY = 200;
  public static final int HTTP_BAD_REQUEST = 400;
  public static final int HTTP_UNAUTHORIZED = 401;
  public static final int HTTP_FORBIDDEN = 403;
  public static final int HTTP_INTERNAL_SERVER_ERROR = 500;


  public static final int HTTP_RESPONSE_BUFF_SIZE = 512;
  public static final int HTTP_REQUEST_BUFF_SIZE = 1024;
  
  /**
   * Global trace level shared by the whole process. GatewayControllerConfig reads it on each call,
   * but SocketListener copies it once in its constructor, so a later change does not reach an
   * existing listener.
   */
  public static int tracing = 0;

  /**
   * Defaults are used until something else assigns them; the mode starts as "Controller".
   */
  protected static String gatewayProtocol = "https";
  protected static String gatewayMode = GatewayConstants.GATEWAY_CONTROLLER_MODE;
  public static String gatewaySubsystemName;
  public static String gatewayName;
  /**
   * @param status Status Code
   * @return String This returns the reason phrase for the status code.
   */
  public static String getStringMessage(int status) {
    String msg;
    switch(status) {
                case HttpConstants.HTTP_OKAY:
          msg  = "OK";
          break;
      case HttpConstants.HTTP_BAD_REQUEST:
          msg  = "Bad Request";
          break;
      case HttpConstants.HTTP_UNAUTHORIZED:
          msg  = "Unauthorized";
          break;
      case HttpConstants.HTTP_FORBIDDEN:
          msg  = "Forbidden";
          break;
      case HttpConstants.HTTP_INTERNAL_SERVER_ERROR:
          msg  = "Internal Server Error";
          break;
      default:
          // Any other code falls through to this case, so 404 gives "Unknown Code (404)".
          msg = "Unknown Code (" + status + ")";
    }
    return msg;
  }

  
  /**
   * Both bounds are exclusive in the test below, so the accepted ports are 1 through 65534.
   */
  private static int LOWEST_PORT_NUMBER = 0; 
  private static int HIGHEST_PORT_NUMBER = 65535; 
  
  
  public static void verifyGatewayParameters(String gatewayName, int port, String url, String keyStore) throws InitGatewayFailedException {
    
    if (keyStore == null || "".equals(keyStore.trim())) {
      CxExceptionObject exObj = CxContext.msgs.generateMsg(35121, 6); 
      throw new InitGatewayFailedException(exObj);
    }
    
    if (port > LOWEST_PORT_NUMBER && port < HIGHEST_PORT_NUMBER) {
      try
      {
        // Parsing the URL validates it
        new CwHttpURL(url, gatewayName);
      }
      catch (CwMalformedURLException exp)
      {
        throw new InitGatewayFailedException(exp.getExceptionObject());
      }
    }
    else {
      CxExceptionObject exObj = CxContext.msgs.generateMsg(35118, 6, Integer.toString(port)); 
      throw new InitGatewayFailedException(exObj);
    }
  }

}
