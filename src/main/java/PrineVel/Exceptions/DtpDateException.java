/*
 * Reports a Dtp date problem via RunTimeEntityException; callers pick the CxExceptionObject or the
 * plain String constructor, and each forwards its argument unchanged.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpDateException extends RunTimeEntityException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
    public DtpDateException(CxExceptionObject msg)
    {
        super(msg);
    }

    public DtpDateException(String s)
    {
        super(s);
    }
}
