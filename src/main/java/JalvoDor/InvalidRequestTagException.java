package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown when a synchronous request cannot be processed because its request tag is null or not
 * recognized.
 */
public class InvalidRequestTagException extends InterchangeExceptions {
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * InvalidRequestTagException - InvalidRequestTagException is thrown when a
	 * Connector is unable to process a synchronous request due to invalid requesttag of the object.
	 * The request tag is either null or is an invalid tag.
	 */
	public InvalidRequestTagException(CxExceptionObject excObj) {
		// Wraps a structured exception object, so the message and details come from that object.
		super(excObj);
	}

	/**
	 * InvalidRequestTagException - InvalidRequestTagException is thrown when a
	 * Connector is unable to process a synchronous request due to invalid requesttag of the object.
	 * The request tag is either null or is an invalid tag.
	 */
	public InvalidRequestTagException( String msg) {
		// Builds the exception from plain text, for callers that have no exception object.
		super(msg);
	}

}
