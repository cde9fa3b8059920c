package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.CxVersionFormatException;

/**
 * The definition of a business object: its name, version and attributes, each with its default
 * value or null. The specs known to this process are kept by name; the business objects and
 * containers of a process are made from them.
 */
public class BusObjSpec
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Shared by every thread of the process, so each access locks the map itself.
     */
    private static CxHashMap specs = new CxHashMap();

    private String name;
    private CxVersion version;
    private String[] attrNames;
    private String[] defaults;

    public BusObjSpec(String name, CxVersion version, String[] attrNames, String[] defaults)
    {
        this.name = name;
        this.version = version;
        this.attrNames = attrNames;
        this.defaults = defaults;
    }

    /**
     * The spec of comma lists of attribute names and of their defaults (an empty default, or no
     * list, is none).
     */
    public static BusObjSpec fromLists(String name, String version, String attributes, String defaults)
        throws CxVersionFormatException
    {
        // Limit -1 keeps trailing empty fields, so "a,b," gives three attributes, the last with an
        // empty name.
        String[] attrNames = attributes.split(",", -1);
        String[] values = new String[attrNames.length];
        String[] given = (defaults == null) ? new String[0] : defaults.split(",", -1);
        // Defaults pair with attributes by position. "x,,y" gives x, null, y; extra defaults are
        // dropped, and missing ones stay null.
        for (int i = 0; i < given.length && i < values.length; i++)
            values[i] = given[i].isEmpty() ? null : given[i];
        return new BusObjSpec(name, new CxVersion(version), attrNames, values);
    }

    public static void addSpec(BusObjSpec spec)
    {
        synchronized (specs)
        {
            // A spec of a name already known replaces the earlier one.
            specs.put(spec.getName(), spec);
        }
    }

    public static BusObjSpec getSpec(String name) throws BusObjSpecNameNotFoundException
    {
        BusObjSpec spec;
        synchronized (specs)
        {
            spec = (BusObjSpec) specs.get(name);
        }
        // The lookup runs under the lock, but the check and throw happen outside it.
        if (spec == null)
            throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, 6,
                                                                                CxVersion.LATESTVERSION.toString(), name));
        return spec;
    }

    public String getName()
    {
        return name;
    }

    public CxVersion getVersion()
    {
        return version;
    }

    public String[] getAttrNames()
    {
        // Returns the spec's own array, so a change by the caller changes the spec.
        return attrNames;
    }

    public String[] getDefaults()
    {
        return defaults;
    }

    /**
     * The position of the attribute; throws CxObjectNoSuchAttributeException (message 66) when
     * the spec has none of that name.
     */
    public int getAttrIndex(String attrName) throws CxObjectNoSuchAttributeException
    {
        // The first matching name wins. A null attrName matches nothing and ends in the exception.
        for (int i = 0; i < attrNames.length; i++)
            if (attrNames[i].equals(attrName))
                return i;
        throw new CxObjectNoSuchAttributeException(CxContext.msgs.generateMsg(66, 6, name, attrName));
    }
}
