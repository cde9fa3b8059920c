/*
 * Checked exception for internal errors, carrying a CxExceptionObject that InterchangeExceptions
 * keeps and reads its message from.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InternalException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public InternalException(CxExceptionObject exceptObj)
    {
        super(exceptObj);
    }
}
