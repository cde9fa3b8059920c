/*
 * Belongs to the data-access branch under RelationshipRuntimeDataAccessException, next to the
 * cached-data and output-parameter exceptions. Both constructors forward unchanged up the chain.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * A general "catch all" exception indicating that some operation during
 * DB access failed.
 */
public class RelationshipRuntimeGeneralDBAccessException extends RelationshipRuntimeDataAccessException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RelationshipRuntimeGeneralDBAccessException( String text )
  {
    // The message passes up through RelationshipRuntimeDataAccessException to
    // InterchangeExceptions.
    super( text );
  }
  public RelationshipRuntimeGeneralDBAccessException( CxExceptionObject exObject )
  {
    // The object passes up the same chain without being stored here.
    super( exObject );
  }

}
