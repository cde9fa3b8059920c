package PrineVel.Exceptions;

import Collaboration.CollaborationException;

/**
 * The exception extended from the CollaborationException for the case of unsupported attribute type.
 */
public class UnsupportedAttributeTypeException extends CollaborationException {
	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

	/** Constructor
	 * @param errorCode The error code
	 * @param msg The error message
	 */
	public UnsupportedAttributeTypeException(String errorCode, String msg) {
		// Takes an error code and a message, matching the collaboration parent rather than the
		// exception-object constructors.
		super(errorCode, msg);
	}
}
