package PrineVel.WIPServices;

/**
 * The key under which a work-in-progress object is kept.
 */
public class WIPKey
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String key;

    /**
     * The string is kept as given and is what toString returns.
     */
    public WIPKey(String key)
    {
        this.key = key;
    }

    public String toString()
    {
        return key;
    }
}
