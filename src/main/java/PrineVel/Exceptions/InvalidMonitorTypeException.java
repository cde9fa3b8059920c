/*
 * Signals an invalid monitor type as a kind of MonitorException, forwarding the given
 * CxExceptionObject to that superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidMonitorTypeException extends MonitorException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public InvalidMonitorTypeException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
