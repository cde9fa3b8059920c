package PrineVel.Exceptions;

import Collaboration.CollaborationException;

/**
 * The exception extended from the CollaborationException for the case of attribute was not found.
 */
public class UnknownAttributeException extends CollaborationException {
	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

	/** Constructor
	 * @param errorCode String
	 * @param msg String
	 */
	public UnknownAttributeException(String errorCode, String msg) {
		// Takes an error code and a message string rather than an exception object, as the
		// collaboration parent does.
		super(errorCode, msg);
	}
}
