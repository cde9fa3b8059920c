/*
 * Checked exception for running out of elements, carrying a CxExceptionObject whose message
 * InterchangeExceptions returns from getMessage.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DtpNoMoreElementException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public DtpNoMoreElementException(CxExceptionObject p)
	{
		super(p);
	}
}
