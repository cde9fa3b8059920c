package PrineVel.SystemManagement;

/**
 * The labels of the system-management codes: the actions taken on a component, the statuses of a
 * component (indexed by the codes of ConnStatus, 11 being the unknown status) and the component
 * types.
 */
public class CommonSystemManagement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Indexed by action code, from 0 None to 7 Shutdown.
     */
    public static final String[] ACTION_STRINGS = { "None", "Start", "Stop", "Pause", "Resume", "Activate", "Deactivate",
                                                    "Shutdown" };

    /**
     * Thirteen entries, so codes run 0 to 12, and both 0 and 11 read Unknown. A code outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] STATUS_STRINGS = { "Unknown", "Starting", "Stopped", "Stopping", "Active", "Deactivating",
                                                    "Inactive", "Pausing", "Paused", "Retrying", "Unavailable", "Unknown",
                                                    "Recovering" };

    public static final String[] COMPONENT_STRINGS = { "Unknown", "Server", "Connector", "Collaboration", "Map",
                                                       "Relationship" };
}
