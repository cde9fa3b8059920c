package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * A general "catch all" exception for RelationshipRuntime, indicating that
 * some user-caused error occurred during the operation.  This is intended
 * to be subclassed within RelationshipRuntime to provide more specific error information.
 */
public class RelationshipRuntimeUserErrorException extends RelationshipRuntimeException
{
	/**
	 * Branch root for user-caused errors, a sibling of the data-access branch under
	 * RelationshipRuntimeException.
	 */
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Plain message form.
   */
  public RelationshipRuntimeUserErrorException( String text )
  {
    super( text );
  }
  /**
   * Wrapped error object form.
   */
  public RelationshipRuntimeUserErrorException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
