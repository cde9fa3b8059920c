/*
 * Sits two levels below RelationshipRuntimeException, by way of
 * RelationshipRuntimeDataAccessException, so handlers for either ancestor also catch it. Both
 * constructors forward unchanged up that chain.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Relationship Runtime Exception concerning cached results data.
 */
public class RelationshipRuntimeCachedDataException extends RelationshipRuntimeDataAccessException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RelationshipRuntimeCachedDataException( String text )
  {
    // The message travels up to InterchangeExceptions through each ancestor's text constructor.
    super( text );
  }
  public RelationshipRuntimeCachedDataException( CxExceptionObject exObject )
  {
    // The object travels up the same chain through each ancestor's object constructor.
    super( exObject );
  }

}
