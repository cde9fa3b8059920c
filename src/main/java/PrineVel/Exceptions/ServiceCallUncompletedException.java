/*
 * Extends TransportException rather than InterchangeExceptions directly, so handlers catching
 * TransportException catch it. Its only constructor takes a CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ServiceCallUncompletedException extends TransportException
{
    public static final String copyrights =
        "Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ServiceCallUncompletedException(CxExceptionObject exObject)
    {
        // Goes through TransportException's object constructor and stores nothing here.
        super(exObject);
    }

} // class ServiceCallUncompletedException
