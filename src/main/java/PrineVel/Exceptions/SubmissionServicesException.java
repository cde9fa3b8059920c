package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when submission encounters
 *	 some problem.
 */
public class SubmissionServicesException extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

    /** constructor for SubmissionServicesException **/
    public SubmissionServicesException(CxExceptionObject exceptionObject) {
        // Passes the exception object straight to the parent, which carries the submission failure
        // details.
        super(exceptionObject);
    }
}
