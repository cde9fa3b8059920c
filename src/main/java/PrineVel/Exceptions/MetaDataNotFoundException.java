/*
 * An InterchangeExceptions subtype whose only constructor takes a CxExceptionObject, so unlike the
 * map exceptions it cannot be raised with a bare message string.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MetaDataNotFoundException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MetaDataNotFoundException(CxExceptionObject exObject)
    {
        // Hands the object to the superclass unchanged and stores nothing here.
        super(exObject);
    }

} // class MetaDataNotFoundException
