/*
 * Holds the server version string that InterchangeServerMain prints for -v and in its startup
 * message.
 */
package Server;

public class InterchangeServerVersion
{ public static final String copyrights =
   "Licensed Material - Property of IBM " +
   "IBM(R) CrossWorlds(R) Servers(R) " +
   "Version 4.0.1, " + "5724-C10. " +
   "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or" +
   "disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";

	static public String VERSION_NUMBER = "4.0.1.5";
}
