package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;

/**
 * The definition of a business object: its name, version and attributes. The specs known to this process are kept by name; the business objects and
 * containers of a process are made from them.
 */
public class BusObjSpec
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private static CxHashMap specs = new CxHashMap();

    private String name;
    private CxVersion version;
    private String[] attrNames;

    public BusObjSpec(String name, CxVersion version, String[] attrNames)
    {
        this.name = name;
        this.version = version;
        this.attrNames = attrNames;
    }

    public static void addSpec(BusObjSpec spec)
    {
        synchronized (specs)
        {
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
        return attrNames;
    }
}
