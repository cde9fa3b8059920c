/*
 * Checked exception for a duplicate metadata object, whose CxExceptionObject is stored by
 * InterchangeExceptions and also supplies the formatted message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DuplicateMetaDataObjectException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public DuplicateMetaDataObjectException(CxExceptionObject exceptObj)
    {
		super(exceptObj);
    }
}
