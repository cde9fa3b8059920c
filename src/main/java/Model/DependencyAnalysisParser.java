/*
 * Contract for parsers that gather the dependencies found under a container node into a HashSet,
 * reporting failures as DependencyAnalysisException.
 */
package Model;

import java.util.HashSet;

public interface DependencyAnalysisParser
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    /**
     * The set is raw, so the element type is left to each implementation.
     */
    HashSet parseForDependencies(ModelNode aContainerNode) throws DependencyAnalysisException;
}
