package Server;

/*
 * This are the informations that are passed between the Map generator & Map framework.
 */
public interface MapMetaData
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
	  * Describes one map to the map framework: its name, its version, and the business objects it
	  * reads and writes.
	  */
	 public String getMapName();
	 public String getVersion();
	 public String[] getSrcBOs();
	 public String[] getDestBOs();
}
