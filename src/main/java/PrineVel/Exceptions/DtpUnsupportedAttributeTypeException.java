/*
 * Reports an attribute type that is not supported, via RunTimeEntityException; it is built from a
 * CxExceptionObject or a plain string, each passed straight to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpUnsupportedAttributeTypeException extends RunTimeEntityException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public DtpUnsupportedAttributeTypeException(CxExceptionObject msg)
    {
        super(msg);
    }

    public DtpUnsupportedAttributeTypeException(String s)
    {
        super(s);
    }
}
