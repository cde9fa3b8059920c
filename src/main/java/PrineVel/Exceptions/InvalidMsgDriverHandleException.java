/*
 * Checked exception for an invalid message driver handle; InterchangeExceptions stores the given
 * CxExceptionObject and copies its message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidMsgDriverHandleException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public InvalidMsgDriverHandleException(CxExceptionObject exceptObj)
	{
		super(exceptObj);
	}

}
