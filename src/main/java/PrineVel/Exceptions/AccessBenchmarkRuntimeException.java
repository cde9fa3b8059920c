/*
 * Reports a benchmark runtime failure, layered under BenchmarkRuntimeException and through it
 * InterchangeExceptions, so handlers for either parent catch it too.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class AccessBenchmarkRuntimeException extends BenchmarkRuntimeException
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public AccessBenchmarkRuntimeException ()
    {
        super() ;
    }


    /**
     * Plain-text form for callers without a prepared CxExceptionObject; the string goes straight
     * to BenchmarkRuntimeException.
     */
    public AccessBenchmarkRuntimeException (
                                            String errorMessage)
    {
        super (errorMessage) ;
    }



    public AccessBenchmarkRuntimeException (
                                            CxExceptionObject exceptionObject)
    {
        super (exceptionObject) ;
    }



}
