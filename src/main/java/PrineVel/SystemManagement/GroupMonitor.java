package PrineVel.SystemManagement;

import PrineVel.CxHashMap;

/**
 * A monitor that holds other monitors (or their values) by name.
 */
public class GroupMonitor extends Monitor
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Public and filled by callers; this class puts nothing in it.
     */
    public CxHashMap value = new CxHashMap();

    public GroupMonitor(String name, boolean enabled)
    {
        this.name = name;
        this.isEnabled = enabled;
        this.valueType = MONITOR_VALUE_ITEM;
    }
}
