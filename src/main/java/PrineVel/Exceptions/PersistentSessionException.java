/*
 * Unlike the other Persistent exceptions in this package, this one has both a CxExceptionObject
 * constructor and a plain-string constructor, and both forward to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentSessionException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public PersistentSessionException( CxExceptionObject exObject )
  {
    super( exObject );
  }

  public PersistentSessionException( String strErr )
  {
    // The string form lets a caller raise this error with free text instead of building an
    // exception object.
    super( strErr );
  }

}
