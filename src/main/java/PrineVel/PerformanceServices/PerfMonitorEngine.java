package PrineVel.PerformanceServices;

import PrideTia.IPerfMonitorEnginePOA;

/**
 * The performance monitor engine, served as PrideTia::IPerfMonitorEngine under its name.
 */
public class PerfMonitorEngine extends IPerfMonitorEnginePOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String name;

    public PerfMonitorEngine(String name)
    {
        // No method of this class reads the name; it is only stored.
        this.name = name;
    }
}
