/*
 * Signals an upgrade failure, carrying a CxExceptionObject that InterchangeExceptions keeps and
 * whose message becomes this exception's message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxUpgradeFailureException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public CxUpgradeFailureException(CxExceptionObject exceptObj)
    {
	super(exceptObj);
    }
}
