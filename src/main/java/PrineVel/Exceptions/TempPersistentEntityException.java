package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception raised when Temporary Persistent Entity is unable to deliver data.
 */

public class TempPersistentEntityException extends InterchangeExceptions {
    
	/**
	 * Creates the exception without an exception object
	 */
	public TempPersistentEntityException(){
    }
    
    /**
     * Constructor based on CxExceptionObject
     * @param eo CxExceptionObject with TPE-specific error message
     */
    public TempPersistentEntityException( CxExceptionObject eo ){
    	// Carries the error message in the exception object; the no-argument constructor above
    	// leaves it unset.
    	super( eo );
    }
    
    static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";
}
