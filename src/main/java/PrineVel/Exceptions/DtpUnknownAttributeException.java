/*
 * Reports an unknown attribute through RunTimeEntityException; the CxExceptionObject and String
 * constructors each forward their argument to the matching superclass constructor.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpUnknownAttributeException extends RunTimeEntityException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public DtpUnknownAttributeException(CxExceptionObject msg)
    {
        super(msg);
    }

    public DtpUnknownAttributeException(String s)
    {
        super(s);
    }
}
