package PrineVel;

/**
 * State shared by the parts of the engine.
 */
public class EngineGlobals
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Sets where work-in-progress objects are kept. Nothing is configured for them until the
     * messaging driver is in the build.
     */
    public static void setWIPConfiguration()
    {
    }
}
