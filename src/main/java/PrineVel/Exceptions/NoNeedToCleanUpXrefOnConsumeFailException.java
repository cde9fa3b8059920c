/*
 * An exception type under RunTimeEntityException that can only be built from a CxExceptionObject.
 * It adds no fields, so catchers tell it apart only by its class.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class NoNeedToCleanUpXrefOnConsumeFailException extends RunTimeEntityException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public NoNeedToCleanUpXrefOnConsumeFailException(CxExceptionObject exObject)
    {
        // Passes the same "MapException" tag used by the map exceptions in this package.
        super("MapException", exObject);
    }

} // class NoNeedToCleanUpXrefOnConsumeFailException
