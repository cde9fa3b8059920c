package PrineVel.WebServices;

import PrineVel.Messaging.MsgObject;

import java.util.Hashtable;

/**
 * Holds one parsed HTTP request; method, requestType and version start null until set, while
 * headers always starts as an empty table.
 */
public class CwHttpRequestData {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   *  METHOD - the HTTP request method
   */
  protected String method  = null;

  /**
   * REQUESTTYPE - handle methods for CONSUME, DELIVERY etc..
   */
  protected String requestType = null;

  /**
   * HTTP VERSION
   */
  protected String version = null;

  /**
   * HTTP headers
   */
  public Hashtable headers = null;

  /**
   *  Message Data sent in the HTTP request
   */

  public MsgObject requestMsgObject = null;

  /**
   * The headers table is created here so callers can put entries without a null check.
   */
  public CwHttpRequestData() {

    headers = new Hashtable();
  }

}
