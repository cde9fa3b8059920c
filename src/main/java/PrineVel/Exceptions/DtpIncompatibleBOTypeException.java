/*
 * Reports an incompatible BO type through RunTimeEntityException rather than
 * InterchangeExceptions; both constructors forward either a CxExceptionObject or a message string
 * unchanged.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpIncompatibleBOTypeException extends RunTimeEntityException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public DtpIncompatibleBOTypeException(CxExceptionObject msg)
    {
        super(msg);
    }

    public DtpIncompatibleBOTypeException(String s)
    {
        super(s);
    }
}
