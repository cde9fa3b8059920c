/*
 * Checked exception for a failure while returning from a collaboration; the CxExceptionObject
 * supplies both the plain and formatted message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FailedWhileReturningFromCollaborationException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public FailedWhileReturningFromCollaborationException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
