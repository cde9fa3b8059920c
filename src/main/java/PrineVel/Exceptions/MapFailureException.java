/*
 * Defines a map-failure exception under RunTimeEntityException that can be built from a plain
 * message or from a CxExceptionObject. Both constructors only forward to the superclass, and the
 * class keeps no state of its own.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class MapFailureException extends RunTimeEntityException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MapFailureException( String text )
    {
        super(text);
    }
    public MapFailureException(CxExceptionObject exObject)
    {
        // The object form always passes the fixed tag "MapException" as the first superclass
        // argument.
        super("MapException", exObject);
    }

} // class MapFailureException
