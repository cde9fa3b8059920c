/*
 * Checked exception for a missing element at a position; no position is stored here, so the
 * CxExceptionObject carries all detail.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DtpNoElementAtPositionException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public DtpNoElementAtPositionException(CxExceptionObject p)
	{
		super(p);
	}
}
