package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

/**
 * This exception is for the situation that you need to choose one map but not sure which map you should use.
 */
public class UnableToChooseMapException extends RunTimeEntityException {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";
	
	/** Constructor
	 * @param exceptionObject
	 */
	public UnableToChooseMapException(CxExceptionObject exceptionObject) {
		// Always tags the parent with the fixed name "MapException", whatever map choice failed.
		super("MapException", exceptionObject);
	}
}
