/*
 * An InterchangeExceptions subtype that can also carry a cookie string alongside its message
 * object, readable through getCookie.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CwHttpException extends InterchangeExceptions
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Stays null when the one-argument constructor is used.
	 */
	String cookie;

    public CwHttpException (
                                CxExceptionObject exceptionObject)
    {
        super (exceptionObject) ;
    }

	/**
	 * Builds the parent from the message object first, then records the cookie.
	 */
	public CwHttpException (
						  CxExceptionObject exceptionObject, String cookie)
	{
		super (exceptionObject) ;
		this.cookie = cookie;
	}

	/**
	 * Returns the stored cookie, which is null unless the two-argument constructor supplied one.
	 */
	public String getCookie()
	{
		return cookie;
	}

}
