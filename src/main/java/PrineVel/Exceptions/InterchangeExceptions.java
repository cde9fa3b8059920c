/*
 * Base checked exception that keeps a CxExceptionObject and a plain errorMessage, with getMessage
 * preferring the object's text and falling back to errorMessage when no object was set.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InterchangeExceptions extends Exception
{	
    public static final String copyrights = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
	

	private CxExceptionObject msg;
	public String errorMessage;

	/**
	 * A null msg throws NullPointerException here, because its message is read at once.
	 */
	public InterchangeExceptions(CxExceptionObject msg)
	{
		super();
		this.msg = msg;
		this.errorMessage = msg.getMsg();
	}

	
	/**
	 * Leaves both fields null, so getMessage and getFormattedMessage return null until a subclass
	 * sets errorMessage.
	 */
	public InterchangeExceptions()
	{
	}
	
	public InterchangeExceptions(String errorString)
	{
		super();
		this.errorMessage = errorString;
		this.msg = new CxExceptionObject("", 0, 0, errorString);
	}

	public String getMessage()
	{
		// subclasses may set only errorMessage and leave msg unset
		if(this.msg == null) {
			return this.errorMessage;
		}
		return this.msg.getMsg();
	}


	public CxExceptionObject getExceptionObject()
	{
		return this.msg;
	}


	public String getFormattedMessage()
	{
		if(msg != null) {
			return msg.getFormattedMsg();
		}

		return null;
	}
}
