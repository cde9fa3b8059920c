/*
 * Checked exception for event sequencing errors; InterchangeExceptions stores the given
 * CxExceptionObject and copies its message text at construction.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class EventSequencingException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    public EventSequencingException(CxExceptionObject exceptObj)
    {
        super(exceptObj);
    }
}
