/*
 * Checked exception for flow execution context errors, built from a plain string, which the
 * superclass wraps in a CxExceptionObject, or from one directly.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FlowExecContextException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public FlowExecContextException(String s)
	{
	    super(s);
	}
	
	public FlowExecContextException(CxExceptionObject msg)
	{
	    super(msg);
	}
}
