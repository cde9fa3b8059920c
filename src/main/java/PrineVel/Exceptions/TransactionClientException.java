package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when a transaction client encounters
 *	 some problem.
 */
public class TransactionClientException extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

	/** TransactionClientException **/
	public TransactionClientException() {
	}

    /**
     * constructor for the exception object
     * @param exceptionObject
     */
    public TransactionClientException(CxExceptionObject exceptionObject) {
        // Hands the exception object to the parent; the no-argument constructor creates the
        // exception without one.
        super(exceptionObject);
    }
}
