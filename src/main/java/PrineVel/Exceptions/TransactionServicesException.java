package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown by the transaction service
 *	 when it encounters some problem.
 */
public class TransactionServicesException extends PersistentBusinessObjectException {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

    /** constructor for the exception object **/
    public TransactionServicesException(CxExceptionObject exceptionObject) {
        // Extends PersistentBusinessObjectException, so handlers for persistent business object
        // errors also catch this.
        super(exceptionObject);
    }
}
