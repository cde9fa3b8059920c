/*
 * Gives the HTTP messaging subsystem its name and configuration property keys, and implements
 * Configurable. upgradeConfig does nothing, so a version upgrade leaves these settings as they
 * are.
 */
package PrineVel.Messaging.Http;

import PrineVel.Configurable;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxUpgradeFailureException;

public class CwHttpConfig implements Configurable
{

    public static final String copyrights =
        "Licensed Material - Property of Acme Acme" +
        "(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
        "(C) Copyright Acme Corp. 1997-2002 - All Rights " +
        "Reserved. US Government Users Restricted Rights - " +
        "Use, duplication ordisclosure restricted " +
        "by GSA ADP Schedule Contract with Acme Corp.";

     public final static String SUBSYSTEM_NAME = "HTTP";

    /**
     * These are the key names for the gateway name, the listen port and the remote gateway URL
     * settings.
     */
    public final static String AGENTGATEWAYNAME       = "WEB_GATEWAY_NAME";
    public final static String AGENTPORT              = "LISTEN_PORT";
    public final static String CONTROLLERGATEWAYURL   = "REMOTE_GATEWAY_URL";

    public final void upgradeConfig(CxVersion oldVersion, CxVersion newVersion)
        throws CxUpgradeFailureException
    {
        // Make your version-specific changes here
    }
}
