package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when a verb is not set on business object.
 */
public class VerbNotSetOnBusinessObject extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";
    /** constructor for VerbNotSetOnBusinessObject  **/
    public VerbNotSetOnBusinessObject(CxExceptionObject exceptionObject) {
        // Forwards the exception object describing the business object whose verb was not set.
        super(exceptionObject);
    }
}
