/*
 * Signals a missing attribute; the CxExceptionObject is handed unchanged to InterchangeExceptions,
 * which keeps it and copies its message text.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxObjectNoSuchAttributeException extends InterchangeExceptions
{

    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public CxObjectNoSuchAttributeException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
