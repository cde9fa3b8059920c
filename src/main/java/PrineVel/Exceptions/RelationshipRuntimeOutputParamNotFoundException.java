package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Thrown when a requested parameter for the call has not been found
 * in the results set.
 */
public class RelationshipRuntimeOutputParamNotFoundException extends RelationshipRuntimeDataAccessException
{
	/**
	 * Data-access branch; kept separate from the case where the parameter exists but is null.
	 */
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Plain message form.
   */
  public RelationshipRuntimeOutputParamNotFoundException( String text )
  {
    super( text );
  }
  /**
   * Wrapped error object form.
   */
  public RelationshipRuntimeOutputParamNotFoundException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
