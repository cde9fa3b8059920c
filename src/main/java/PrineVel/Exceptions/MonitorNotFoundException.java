/*
 * A MonitorException subtype that can only be built from a message string and carries no extra
 * state.
 */
package PrineVel.Exceptions;

public class MonitorNotFoundException extends MonitorException
{
        public static final String copyrights =
            "Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

public MonitorNotFoundException( String s )
{
    // Forwards the string through MonitorException's text constructor up to InterchangeExceptions.
    super( s );
}


}
