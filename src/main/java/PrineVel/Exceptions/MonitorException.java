/*
 * Base type for the monitor exceptions, extending InterchangeExceptions. Both
 * MethodNotImplementedException and MonitorNotFoundException derive from it, and it offers a text
 * constructor and a CxExceptionObject constructor.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MonitorException extends InterchangeExceptions
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MonitorException( String text )
    {
        // MonitorNotFoundException reaches InterchangeExceptions through this text form.
        super(text);
    }

    public MonitorException(CxExceptionObject exObject)
    {
        super(exObject);
    }

} // class MonitorException
