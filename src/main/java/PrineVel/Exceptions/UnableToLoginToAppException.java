/*
 * Subclasses TransportException and adds no state, so any handler for TransportException also
 * catches it; its only constructor passes the CxExceptionObject straight to TransportException.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception raised when the application login fails.
 */
public class UnableToLoginToAppException extends TransportException {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

    public UnableToLoginToAppException(CxExceptionObject cxExceptionObject) {
        super(cxExceptionObject);
    }
}
