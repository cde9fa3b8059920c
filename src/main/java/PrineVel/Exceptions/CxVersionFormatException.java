/*
 * Checked exception for a badly formatted version; all its detail lives in the CxExceptionObject
 * passed through to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxVersionFormatException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public CxVersionFormatException(CxExceptionObject exceptObj)
    {
	super(exceptObj);
    }
}
