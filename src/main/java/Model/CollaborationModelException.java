/*
 * Exception for the collaboration model; both constructors pass their argument, an exception
 * object or a detail string, straight to InterchangeExceptions.
 */
package Model;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class CollaborationModelException extends InterchangeExceptions
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
    public CollaborationModelException(CxExceptionObject daobj)
    {
        super(daobj);
    }

    /**
     * Builds the exception from a plain error detail text.
     */
    public CollaborationModelException(String errdetail)
    {
        super(errdetail);
    }

}
