/*
 * A node of a process that holds a sub process, built from its parent process and, through the
 * second constructor, a given sub process. Setting the graphics id also derives the uid from it.
 * Custom serialization writes and reads only a version number, since this class adds no instance
 * fields of its own to the stream, and it accepts only version 1.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Sub diagram node of a process.
 */

public class Activity extends ModelCompositeNode
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
    static final long serialVersionUID = 1234554321L; 
    /**
     * Starts at the current model version; writeObject records it and readObject overwrites it
     * with the value read.
     */
    private int objectVersion = ModelElement.getCurrentVersion();

    /**
         * Creates a sub diagram in the given process.
         * @param parent ModelProcess
    */
    public Activity(ModelProcess parent)
    {
        super(parent);
    }

    public Activity(ModelProcess parent, ModelProcess subProcess)
    {
        super(parent, subProcess);
    }
        /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        this.graphicsId = graphicsId;
        // For graphicsId 7 the uid becomes "SubDiagram_7".
        uid = "SubDiagram" + "_" + new Integer(this.graphicsId).toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The version goes first so readObject can pick how to read the rest; any version other
        // than 1 fails with an IOException.
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                break;

            default:
                throw new IOException("Unknown version in serializing object.");
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
      objectVersion = in.readInt();

        switch (objectVersion)
        {
            case 1:
                // After a successful read the version is reset to the current one, so a later
                // write uses it rather than the value read.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
