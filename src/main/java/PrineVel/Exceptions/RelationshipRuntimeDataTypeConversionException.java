package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Thrown when trying to convert an object of one type to an object of some other type.
 */
public class RelationshipRuntimeDataTypeConversionException extends RelationshipRuntimeDataAccessException
{
	/**
	 * Also a data-access exception, so generic data-access handlers catch conversion failures.
	 */
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Plain message form.
   */
  public RelationshipRuntimeDataTypeConversionException( String text )
  {
    super( text );
  }
  /**
   * Wrapped error object form.
   */
  public RelationshipRuntimeDataTypeConversionException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
