package PrineVel.PersistentServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Raised by the connection cache: bad pool index or type, pool or connection limits, and failures
 * of the pools and sessions beneath it, whose message it carries on.
 */
public class ConnectionCacheException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * For a catalogue message object.
     */
    public ConnectionCacheException(CxExceptionObject exceptObj)
    {
        super(exceptObj);
    }

    /**
     * For plain text, such as the message of a failure in a pool or session beneath.
     */
    public ConnectionCacheException(String errorString)
    {
        super(errorString);
    }
}
