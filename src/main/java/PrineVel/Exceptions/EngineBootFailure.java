/*
 * Checked exception for a failed engine boot, carrying only the CxExceptionObject kept and read by
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class EngineBootFailure extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public EngineBootFailure(CxExceptionObject exceptObj) 
	{
		super(exceptObj);
	}
}
