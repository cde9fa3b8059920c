/*
 * Signals a duplicate accessor as a kind of PersistentSessionException, so handlers catching that
 * type also catch this; it forwards a CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DuplicateAccessorException extends PersistentSessionException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public DuplicateAccessorException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
