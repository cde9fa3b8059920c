package PrineVel.Tracing;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The trace setting of one subsystem: its level (0 is off, 1 to 5 ever more detail) and its
 * filters. With filters set, only trace text that holds one of them is written.
 */
public class TraceObject
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String SUBSYSTEM_TYPE = "Subsystem";

    private String name;
    private String type;
    private int level;
    private Vector filters = new Vector();

    public TraceObject(String name, String type, int level)
    {
        this.name = name;
        this.type = type;
        this.level = level;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public int getLevel()
    {
        return level;
    }

    public void setTraceFor(int level)
    {
        this.level = level;
    }

    public boolean isEnabled()
    {
        return level > 0;
    }

    public boolean isEnabled(int traceLevel)
    {
        // Level 0 stays off even for traceLevel 0 or below; e.g. level 3 passes traceLevel 1 to 3,
        // not 4.
        return level >= traceLevel && level > 0;
    }

    public synchronized void setFilter(String filter)
    {
        // Duplicates are ignored, so one removeFilter call clears a filter completely.
        if (!filters.contains(filter))
            filters.addElement(filter);
    }

    public synchronized void removeFilter(String filter)
    {
        filters.removeElement(filter);
    }

    public synchronized Enumeration getAllFilters()
    {
        // Enumerates a copy, so filters may change while it is read.
        return Collections.enumeration(new Vector(filters));
    }

    /**
     * True when no filter is set or the text holds one of them.
     */
    public synchronized boolean passes(String text)
    {
        if (filters.isEmpty())
            return true;
        for (int i = 0; i < filters.size(); i++)
            if (text.indexOf((String) filters.elementAt(i)) >= 0)
                return true;
        return false;
    }
}
