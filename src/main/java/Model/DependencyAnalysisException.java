/*
 * Model exception for dependency analysis, the one parseForDependencies declares; both
 * constructors hand their argument, an exception object or a detail text, unchanged to
 * ModelException.
 */
package Model;

import PrineVel.CxExceptionObject;

public class DependencyAnalysisException extends ModelException
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    public DependencyAnalysisException(CxExceptionObject daobj)
    {
        super(daobj);
    }

    public DependencyAnalysisException(String errdetail)
    {
        super(errdetail);
    }
}
