/*
 * Checked exception for DBAccessorObject errors; its only state is the CxExceptionObject kept by
 * InterchangeExceptions, which must be non-null.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DBAccessorObjectException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public DBAccessorObjectException(CxExceptionObject exceptObj)
    {
        super(exceptObj);
    }
}
