package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception is thrown when unloading a collaboration failed.
 */
public class UnloadCollaborationException extends InterchangeExceptions {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";
    /** constructor for UnloadCollaborationException **/
    public UnloadCollaborationException(CxExceptionObject exceptionObject) {
        // Forwards the exception object to the parent, which holds the details of the failed
        // unload.
        super(exceptionObject);
    }
}
