/*
 * Carries a plain text message; getMsg returns the same string that was passed to the constructor
 * and that Exception.getMessage also reports.
 */
package PrineVel.WebServices;

public class HttpException extends Exception {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private String message;
  /**
   *  Constructor
   * @param msg String containing the exception message
   */
  public HttpException(String msg) {
    super(msg);
    this.message = msg;
  }

  public String getMsg() {
    return this.message;
  }

}
