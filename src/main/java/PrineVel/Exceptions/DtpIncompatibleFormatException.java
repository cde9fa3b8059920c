package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Checked exception for an incompatible Dtp format, built only from a CxExceptionObject that
 * InterchangeExceptions keeps for its messages.
 */
public class DtpIncompatibleFormatException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public DtpIncompatibleFormatException(CxExceptionObject p)
    {
		super(p);
	}
}
