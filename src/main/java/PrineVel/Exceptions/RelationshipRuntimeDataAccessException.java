/*
 * The middle layer of the relationship runtime hierarchy. It extends RelationshipRuntimeException
 * and is extended by six of the relationship exceptions in this package, so catching it covers all
 * of them.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Relationship Runtime Exception specific to the inability to access or parse
 * results data
 */
public class RelationshipRuntimeDataAccessException extends RelationshipRuntimeException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RelationshipRuntimeDataAccessException( String text )
  {
    // Each subclass's text constructor calls this one, which then calls
    // RelationshipRuntimeException's.
    super( text );
  }
  public RelationshipRuntimeDataAccessException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
