/*
 * Checked exception for a failure before a collaboration runs; it forwards its CxExceptionObject,
 * which must be non-null, to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FailedBeforeExecutingCollaborationException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public FailedBeforeExecutingCollaborationException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
