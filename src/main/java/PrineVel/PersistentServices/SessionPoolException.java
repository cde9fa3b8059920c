package PrineVel.PersistentServices;

import PrineVel.CachingServices.ObjectPoolException;
import PrineVel.CxExceptionObject;

/**
 * Raised when a session pool cannot be set up.
 */
public class SessionPoolException extends ObjectPoolException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Passes the message object up to ObjectPoolException unchanged; this class keeps nothing
     * else.
     */
    public SessionPoolException(CxExceptionObject exceptObj)
    {
        super(exceptObj);
    }
}
