/*
 * Reports a Dtp connection problem through RunTimeEntityException, built either from a plain
 * message string or from a CxExceptionObject; each constructor passes its argument straight up.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpConnectionException extends RunTimeEntityException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public DtpConnectionException(String s)
    {
        super(s);
    }
    
    public DtpConnectionException(CxExceptionObject msg)
    {
        super(msg);
    }
}
