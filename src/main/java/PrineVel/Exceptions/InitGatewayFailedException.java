/*
 * Checked exception for a failed gateway initialisation; the CxExceptionObject goes to
 * InterchangeExceptions, which copies its message text.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InitGatewayFailedException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public InitGatewayFailedException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
