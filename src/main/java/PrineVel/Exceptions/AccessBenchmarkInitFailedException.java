/*
 * Signals a failed benchmark initialization as a subtype of BenchMarkInitFailedException, so any
 * handler catching that class or InterchangeExceptions also receives it.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class AccessBenchmarkInitFailedException extends BenchMarkInitFailedException
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * No-argument form, supplying neither message text nor a message object to the parent.
     */
    public AccessBenchmarkInitFailedException ()
    {
        super() ;
    }


    public AccessBenchmarkInitFailedException (
                                              String errorMessage)
    {
        super (errorMessage) ;
    }



    /**
     * Like the other two constructors, this forwards its argument unchanged to the matching
     * BenchMarkInitFailedException constructor.
     */
    public AccessBenchmarkInitFailedException (
                                               CxExceptionObject exceptionObject)
    {
        super (exceptionObject) ;
    }



}
