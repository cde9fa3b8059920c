package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when a state transition fails.
 */
public class TransitionFailureException extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";
    /** constructor for TransitionFailureException **/
    public TransitionFailureException(CxExceptionObject exceptionObject) {
        // Passes the exception object through unchanged to carry the transition failure details.
        super(exceptionObject);
    }
}
