/*
 * Checked exception for a loader failure, carrying only the CxExceptionObject kept and read by
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class LoaderFailure extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public LoaderFailure(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
