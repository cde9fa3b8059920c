/*
 * Extends MonitorException, so any handler catching MonitorException also catches this type. It is
 * built only from a CxExceptionObject and adds no fields.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MethodNotImplementedException extends MonitorException
{
        public static final String copyrights =
            "Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";
public MethodNotImplementedException(CxExceptionObject exObject)
{
    // Goes through MonitorException's object constructor, which forwards in turn to
    // InterchangeExceptions.
    super(exObject);
}

}
