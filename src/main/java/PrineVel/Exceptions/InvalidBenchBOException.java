/*
 * Checked exception for an invalid bench BO, built with no argument, a CxExceptionObject, or a
 * plain string.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidBenchBOException extends InterchangeExceptions
{

    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    /**
     * See superclasses <code>getMessage()</code> implementation.
     */
    public InvalidBenchBOException()
    {
        super();
    }


    /**
     * See superclasses <code>getMessage()</code> implementation.
     */
    public InvalidBenchBOException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
    
    /**
     * See superclasses <code>getMessage()</code> implementation.
     */
    public InvalidBenchBOException(String errorString)
    {
        // The implicit no-arg super() leaves the exception object null, so getMessage falls back
        // to this text while getFormattedMessage and getExceptionObject return null.
        this.errorMessage = errorString;
    }
}
