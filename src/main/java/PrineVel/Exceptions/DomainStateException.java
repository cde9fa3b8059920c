/*
 * Checked exception for domain state errors; the CxExceptionObject must be non-null, since the
 * superclass reads its message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DomainStateException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public DomainStateException(CxExceptionObject p)
	{
		super(p);
	}
}
