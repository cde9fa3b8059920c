package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * All Exceptions messages related to the Message Driver and all of its
 * sub-components.
 */
public class MsgDrvException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The only constructor, so every driver error must be wrapped in a CxExceptionObject.
   */
  public MsgDrvException( CxExceptionObject exObject )
  {
    super( exObject );
  }

}
