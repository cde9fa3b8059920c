/*
 * Root of the relationship runtime hierarchy, extending InterchangeExceptions. The data-access and
 * user-error branches both derive from it, so catching it covers every relationship exception in
 * this package.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * All exceptions specific to Relationship runtime
 */
public class RelationshipRuntimeException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RelationshipRuntimeException( String text )
  {
    // End of the text path for the relationship subclasses before it reaches
    // InterchangeExceptions.
    super( text );
  }
  public RelationshipRuntimeException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
