package Server;

import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.CxEngineDelObjNotFound;
import PrineVel.Exceptions.CxEngineDuplicateObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * This is centralized service for server-side object registry. It supports the
 * functionality when the object can be added to the registry, obtained from the
 * registry and deleted from the registry. The registry has the structure of
 * pairs - name of the object and reference to the object.
 */

public class RegistryService {
	public static final String copyrights = "Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) "
			+ "Version 4.0.1, "
			+ "5724-C10. "
			+ "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or" + "disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Static, so every RegistryService instance shares one table.
	 */
	private static Map registryTable = Collections.synchronizedMap(new CxHashMap());

	public Object find(String name) {
		RegistryEntry regEntry = (RegistryEntry) registryTable.get(name);
		if (regEntry != null) {
			return regEntry.objRef;
		} else {
			return null;
		}
	}

	/**
	 * The check and the put are made under the table's lock, so of two threads inserting the same
	 * name one gets the duplicate error.
	 */
	public void insert(String name, Object obj, String objType) throws CxEngineDuplicateObject {
		synchronized (registryTable) {
		RegistryEntry entry = (RegistryEntry) registryTable.get(name);
		if (entry != null) {
			throw new CxEngineDuplicateObject(CxContext.msgs.generateMsg(50, 7, name));
		}

		RegistryEntry newEntry = new RegistryEntry(name, obj, objType);
		registryTable.put(name, newEntry);
		}
	}

	/**
	 * Removing a name that is not present throws, which makes a second delete of the same name an
	 * error.
	 */
	public void delete(String name) throws CxEngineDelObjNotFound {
		RegistryEntry entry = (RegistryEntry) registryTable.remove(name);
		if (entry == null)
			throw new CxEngineDelObjNotFound(CxContext.msgs.generateMsg(50, 7, name));
	}

	/**
	 * A live view of the shared map. Iterating over it needs a lock on the map returned by
	 * getRegistryTable.
	 */
	public Collection values() {
		return registryTable.values();
	}

	public synchronized int getSize() {
		return registryTable.size();
	}

	public Map getRegistryTable() {
		return registryTable;
	}

	/**
	 * Although called on an instance, this replaces the static table for every instance. The given
	 * map is wrapped, not copied, so changes made to it directly bypass the synchronization.
	 */
	public void setRegistryTable(Map registryTable) {
		this.registryTable = Collections.synchronizedMap(registryTable);
	}
}
