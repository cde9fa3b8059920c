/*
 * A TransportException subtype, so transport-level handlers also catch it; it is built only from a
 * CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ClientException extends TransportException
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Forwards the message object unchanged to TransportException and keeps no state of its own.
     */
    public ClientException (
                            CxExceptionObject exceptionObject)
    {
        super (exceptionObject) ;
    }



}
