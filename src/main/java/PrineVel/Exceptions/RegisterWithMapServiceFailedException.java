/*
 * A RunTimeEntityException subtype with the same two-constructor shape as the map exceptions. The
 * text form passes the message through, and the object form adds the shared tag.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class RegisterWithMapServiceFailedException extends RunTimeEntityException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public RegisterWithMapServiceFailedException( String text )
    {
        // The text form adds no tag; only the message reaches the superclass.
        super(text);
    }
    public RegisterWithMapServiceFailedException(CxExceptionObject exObject)
    {
        // Uses the "MapException" tag, so on the object path the superclass gets the same
        // arguments as MapFailureException and MapNotFoundException.
        super("MapException", exObject);
    }

} // class RegisterWithMapServiceFailedException
