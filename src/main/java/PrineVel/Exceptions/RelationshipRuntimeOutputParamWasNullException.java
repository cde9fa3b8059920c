/*
 * A data-access branch exception with no fields of its own. Its text and object constructors
 * forward unchanged through RelationshipRuntimeDataAccessException.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RelationshipRuntimeOutputParamWasNullException extends RelationshipRuntimeDataAccessException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RelationshipRuntimeOutputParamWasNullException( String text )
  {
    // The message goes up the data-access chain to InterchangeExceptions.
    super( text );
  }
  public RelationshipRuntimeOutputParamWasNullException( CxExceptionObject exObject )
  {
    // The object follows the same chain unchanged.
    super( exObject );
  }

}
