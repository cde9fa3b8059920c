/*
 * Checked exception for a failure while a collaboration runs; InterchangeExceptions keeps the
 * given CxExceptionObject and reads its message immediately.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FailedWhileExecutingCollaborationException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public FailedWhileExecutingCollaborationException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
