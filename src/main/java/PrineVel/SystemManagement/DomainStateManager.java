package PrineVel.SystemManagement;

/**
 * The state of the server's domain: its members and their monitors.
 */
public class DomainStateManager
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
