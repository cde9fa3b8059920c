/*
 * Parent of AccessBenchmarkRuntimeException and a direct InterchangeExceptions subtype; catching
 * it also catches that access-specific subclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class BenchmarkRuntimeException extends InterchangeExceptions
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public BenchmarkRuntimeException ()
    {
        super() ;
    }


    /**
     * The text and message-object constructors each forward their single argument unchanged to
     * InterchangeExceptions, adding nothing.
     */
    public BenchmarkRuntimeException (
                                      String errorMessage)
    {
        super (errorMessage) ;
    }


    public BenchmarkRuntimeException (
                                      CxExceptionObject exceptionObject)
    {
        super (exceptionObject) ;
    }


}
