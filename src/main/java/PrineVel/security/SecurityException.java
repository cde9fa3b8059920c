package PrineVel.security;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A security context of the server could not be set up.
 */
public class SecurityException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * IDLSocketListener wraps this exception object into InitGatewayFailedException.
     */
    public SecurityException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }
}
