/*
 * Defines an exception type, created only from a CxExceptionObject, which its constructor passes
 * straight to the InterchangeExceptions constructor.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception raised when transport errors occur
 */
public class TransportException extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

    public TransportException(CxExceptionObject cxExceptionObject) {
        super(cxExceptionObject);
    }
}
