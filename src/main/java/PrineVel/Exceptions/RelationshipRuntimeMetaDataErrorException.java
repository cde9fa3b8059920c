/*
 * Belongs to the user-error branch, not the data-access branch. A handler catching
 * RelationshipRuntimeUserErrorException or RelationshipRuntimeException catches it, but one
 * catching RelationshipRuntimeDataAccessException does not.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * A MetaData error that may or may not arise based on user-level choices
 */
public class RelationshipRuntimeMetaDataErrorException extends RelationshipRuntimeUserErrorException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public RelationshipRuntimeMetaDataErrorException( String text )
  {
    // The message passes up through RelationshipRuntimeUserErrorException.
    super( text );
  }
  public RelationshipRuntimeMetaDataErrorException( CxExceptionObject exObject )
  {
    // The object takes the same user-error path up to InterchangeExceptions.
    super( exObject );
  }

}
