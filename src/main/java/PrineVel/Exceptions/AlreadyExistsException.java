/*
 * A ResourcePoolException subtype, so handlers of pool errors also catch it; its single
 * constructor needs a prepared CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;
import PrineVel.ResourceManagement.ResourcePoolException;

public class AlreadyExistsException extends ResourcePoolException
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * The message object reaches ResourcePoolException as is, and no text-only or empty form
     * exists.
     */
    public AlreadyExistsException (
                                   CxExceptionObject exceptionObject)
    {
        super (exceptionObject) ;
    }



}
