package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * A general "catch all" exception for RelationshipRuntime, indicating that
 * some user-caused error occurred during the operation.
 */
public class RelationshipRuntimeGeneralUserErrorException extends RelationshipRuntimeUserErrorException
{
	/**
	 * Concrete catch-all under RelationshipRuntimeUserErrorException, for user errors without a
	 * more specific type.
	 */
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Plain message form.
   */
  public RelationshipRuntimeGeneralUserErrorException( String text )
  {
    super( text );
  }
  /**
   * Wrapped error object form.
   */
  public RelationshipRuntimeGeneralUserErrorException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
