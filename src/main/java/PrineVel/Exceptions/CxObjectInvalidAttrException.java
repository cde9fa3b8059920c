/*
 * Signals an invalid attribute by wrapping a CxExceptionObject, whose message
 * InterchangeExceptions stores and returns from getMessage.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxObjectInvalidAttrException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public CxObjectInvalidAttrException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
