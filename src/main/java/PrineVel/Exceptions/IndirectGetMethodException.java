/*
 * Signals an indirect get method failure as a kind of MonitorException, forwarding the given
 * CxExceptionObject to that superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class IndirectGetMethodException extends MonitorException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public IndirectGetMethodException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
