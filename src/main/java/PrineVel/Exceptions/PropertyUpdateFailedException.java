/*
 * An InterchangeExceptions subtype with only a CxExceptionObject constructor and no fields of its
 * own.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Thrown when there is an error during Property Update.
 */
public class PropertyUpdateFailedException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public PropertyUpdateFailedException( CxExceptionObject exObject )
  {
    // Passes the object straight to InterchangeExceptions; nothing is kept in this class.
    super( exObject );
  }
  
}
