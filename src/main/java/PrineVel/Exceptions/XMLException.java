package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when an XML function failed.
 */
public class XMLException extends InterchangeExceptions {
	
	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

	/** constructor for XMLException **/
    public XMLException(CxExceptionObject exceptionObject) {
        // Forwards the exception object describing the XML function that failed.
        super(exceptionObject);
    }
}
