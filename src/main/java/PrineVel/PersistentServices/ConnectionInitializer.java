package PrineVel.PersistentServices;

/**
 * Prepares a new connection of a session pool for use: registers the accessors that the pool's
 * users run on it. A session pool calls it for each connection it opens or takes over.
 */
public interface ConnectionInitializer
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Accessors registered here are prepared on the connection of the session passed in.
     */
    public void registerDBAccessors(PersistentSession session) throws AccessorRegistrationException;
}
