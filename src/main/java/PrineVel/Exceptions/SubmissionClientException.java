package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when a Submission Client encounters
 *	 some problem.
 */
public class SubmissionClientException extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

    /**
     * Wraps the given exception object unchanged; all message and error detail comes from it.
     */
    public SubmissionClientException(CxExceptionObject eo) {
        super(eo);
    }
}
