/*
 * Exception that passes a CxExceptionObject to InterchangeExceptions and adds no state or
 * behaviour of its own.
 */
package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class RequestNotProcessedException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Every instance is built from an exception object handed unchanged to the superclass.
	 */
	public RequestNotProcessedException(CxExceptionObject excObj)
	{
		super(excObj);
	}

}
