/*
 * An InterchangeExceptions subtype constructed only from a CxExceptionObject, passed to the parent
 * untouched.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxEngineDelObjNotFound extends InterchangeExceptions
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * No empty or text constructor is offered, so a message object is always required.
     */
    public CxEngineDelObjNotFound (
                                   CxExceptionObject exceptionObject)
    {
                super (exceptionObject) ;
    }


}
