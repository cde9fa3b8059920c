/*
 * Adds trace checks to the controller-side configuration, reading the global HttpConstants.tracing
 * level.
 */
package PrineVel.WebServices;

import Connector.ControllerEndConfig;

public class GatewayControllerConfig extends ControllerEndConfig {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  public boolean isTraceEnabled(){
    return HttpConstants.tracing > 0 ;
  }
   
  /**
   * A trace at a given level is on when the global level reaches it; for example, tracing 3
   * enables levels 1, 2 and 3 but not 4.
   */
  public boolean isTraceEnabled(int level) {
    return HttpConstants.tracing >= level;
  }
  
}
