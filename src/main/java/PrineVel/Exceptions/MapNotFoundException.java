/*
 * Signals a map that could not be found. It is a RunTimeEntityException subtype with a text
 * constructor and a CxExceptionObject constructor, each passing straight through to the
 * superclass.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class MapNotFoundException extends RunTimeEntityException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MapNotFoundException( String text )
    {
        super(text);
    }
    public MapNotFoundException(CxExceptionObject exObject)
    {
        // Passes the same "MapException" tag as MapFailureException, so the superclass gets
        // identical arguments from both and only the thrown type tells them apart.
        super("MapException", exObject);
    }

} // class MapNotFoundException
