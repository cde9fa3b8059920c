package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.MonitorNotFoundException;

/**
 * A member of the domain (the server, a connector, ...) and its monitors by name.
 */
public class DomainMember implements MonitorConstants
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String domainName;
    private int memberId;
    private CxHashMap monitors = new CxHashMap();

    public DomainMember(String domainName, int memberId)
    {
        this.domainName = domainName;
        this.memberId = memberId;
    }

    /**
     * A new monitor of a simple type (MONITOR_VALUE_INT or MONITOR_VALUE_LONG), enabled, with
     * value 0.
     */
    public synchronized Monitor addMonitor(String name, int valueType) throws InvalidMonitorTypeException
    {
        Monitor monitor;
        // Only int and long monitors are made here; group monitors come from the three-argument
        // addMonitor.
        if (valueType == MONITOR_VALUE_INT)
            monitor = new IntMonitor(name, 0);
        else if (valueType == MONITOR_VALUE_LONG)
            monitor = new LongMonitor(name, 0);
        else
            throw new InvalidMonitorTypeException(CxContext.msgs.generateMsg(26015, 6, name));
        // A monitor already under this name, of any type, is replaced.
        monitors.put(name, monitor);
        return monitor;
    }

    /**
     * The value of the named monitor: a group monitor as it is, the value of a simple monitor as
     * text.
     */
    public synchronized Object getValue(String name) throws MonitorNotFoundException
    {
        // An unknown name gives null, which fails every instanceof test and so ends in
        // MonitorNotFoundException.
        Monitor monitor = (Monitor) monitors.get(name);
        // The group monitor itself is returned, not a copy of its contents.
        if (monitor instanceof GroupMonitor)
            return monitor;
        if (monitor instanceof IntMonitor)
            return String.valueOf(((IntMonitor) monitor).value);
        if (monitor instanceof LongMonitor)
            return String.valueOf(((LongMonitor) monitor).value);
        throw new MonitorNotFoundException(CxContext.msgs.generateMsg(26016, 6, name, domainName).getMsg());
    }

    /**
     * A new group monitor, which holds other monitors by name.
     */
    public synchronized Monitor addMonitor(String name, boolean enabled, int valueType)
        throws InvalidMonitorTypeException
    {
        // Only MONITOR_VALUE_ITEM is taken; the two-argument addMonitor makes the simple types.
        if (valueType != MONITOR_VALUE_ITEM)
            throw new InvalidMonitorTypeException(CxContext.msgs.generateMsg(26015, 6, name));
        GroupMonitor monitor = new GroupMonitor(name, enabled);
        monitors.put(name, monitor);
        return monitor;
    }
}
