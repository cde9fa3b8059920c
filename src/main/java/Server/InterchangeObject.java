package Server;

/**
 * An object the server runs and keeps in its registry under its name.
 */
public interface InterchangeObject
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The registry keeps the object under this name.
     */
    String getName();
}
