/*
 * Checked exception for encryption errors; the String constructor makes InterchangeExceptions wrap
 * the text in a new CxExceptionObject, so getExceptionObject is set either way.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class EncryptionException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    
	public EncryptionException(String s)
	{
	    super(s);
	}
	
	public EncryptionException(CxExceptionObject msg)
	{
	    super(msg);
	}
}
