/*
 * Reads the repository's map table through the supplied connection and returns a HashMap from each
 * map name to a two-element list of its source and destination business object names. The typed
 * no-argument execute passes null to the ReposAction execute, which ignores its argument, and any
 * failure is rethrown as a RepositoryException carrying the underlying message.
 */
package ZalbeNia;

import PrineVel.CxContext;
import PrineVel.Exceptions.RepositoryException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MercatorMapSearch implements ReposAction {
	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	// connection to the repository database
	private Connection conn = null;
	private String MERC_QUERY = 
		"SELECT mapName, sourceBusObj, destBusObj FROM CxReposMercMapInfo";
	
	public MercatorMapSearch(Connection in_conn) {
		conn = in_conn;
	}

	public Map execute()
		throws RepositoryException
	{
		return (Map) execute(null);
	}


	/**
	 * The CxBaseMapInfo row is skipped. A null map name makes equals throw, and the catch turns
	 * that into a RepositoryException. A repeated map name keeps only the last row's list.
	 */
	public Object execute(Object notused)
		throws RepositoryException 
	{
		Statement stmt = null;
		ResultSet rs   = null;
		Map mercmaps   = new HashMap();
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(MERC_QUERY);
			// read result set, mapping each map name to its source and destination BO
			while (rs.next()) {
				// filter CxBaseMapInfo
				String mapName = rs.getString ("mapName");
				if (!mapName.equals("CxBaseMapInfo")) {
					List maps = new ArrayList(2);
					maps.add(rs.getString ("sourceBusObj"));
					maps.add(rs.getString ("destBusObj"));
					mercmaps.put(mapName, maps);
				}
			}
			rs.close();
			stmt.close();
		}
		catch (Exception x) {
			StringBuffer msg = new StringBuffer ("SQL problem: ");
			msg.append(x.getMessage ());
			throw new RepositoryException (CxContext.msgs.generateMsg (msg.toString(), 7));
		}
		return mercmaps;
	}
}
