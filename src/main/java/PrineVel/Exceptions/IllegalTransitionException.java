/*
 * Checked exception for an illegal transition, carrying only the CxExceptionObject that
 * InterchangeExceptions stores and reads.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class IllegalTransitionException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public IllegalTransitionException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
