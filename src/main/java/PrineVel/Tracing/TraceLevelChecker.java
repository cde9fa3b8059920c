package PrineVel.Tracing;

/**
 * A config that tells whether tracing is on.
 */
public interface TraceLevelChecker
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * True when tracing is on; the level rules are left to implementations.
     */
    boolean isTraceEnabled();
}
