package PrineVel.ThreadingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown when a thread pool's queue of waiting work is full.
 */
public class MaxQueueDepthException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Passes the message object to InterchangeExceptions unchanged; ThreadPool throws this when
     * work is rejected.
     */
    public MaxQueueDepthException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }
}
