/*
 * Holds the message object built when a socket cannot be opened, as an InterchangeExceptions that
 * callers can catch beside the server's other failures.
 */
package PrineVel.socketServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A socket could not be opened.
 */
public class CWSocketException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public CWSocketException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }
}
