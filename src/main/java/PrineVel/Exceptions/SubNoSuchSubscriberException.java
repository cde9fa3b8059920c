/*
 * A direct InterchangeExceptions subtype with a single CxExceptionObject constructor and no fields
 * of its own.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SubNoSuchSubscriberException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public SubNoSuchSubscriberException( CxExceptionObject exObject )
  {
    // Forwards the object unchanged to InterchangeExceptions.
    super( exObject );
  }

}
