package PrineVel.PersistentServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Raised by a ConnectionInitializer that cannot register its accessors on a session.
 */
public class AccessorRegistrationException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public AccessorRegistrationException(CxExceptionObject exceptObj)
    {
        // The exception object is carried as given; this class adds no state of its own.
        super(exceptObj);
    }
}
