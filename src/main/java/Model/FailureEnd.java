/*
 * Failure end node of a process, built from its parent process; setting the graphics id also
 * derives its uid. Custom serialization writes and reads only a version number, as the class adds
 * no instance fields of its own to the stream, and accepts only version 1.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FailureEnd extends PseudoState
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
						
     static final long serialVersionUID = 1234554321L;
    /**
     * Starts at the current model version; writeObject records it and readObject overwrites it.
     */
    private int objectVersion = ModelElement.getCurrentVersion();
        /**
     * Creates a failure end in the given process.
     * @param parent ModelProcess
 */
    public FailureEnd(ModelProcess parent)
    {
        super(parent);
    }

    /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
 */
    public void setGraphicsId(int graphicsId)
    {
        this.graphicsId = graphicsId;
        // For graphicsId 3 the uid becomes "EndFailure_3".
        uid = "EndFailure" + "_" + new Integer(this.graphicsId).toString();
    }
    
     private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The version goes first so readObject can check it; any version other than 1 fails with
        // an IOException.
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
                // Reset to the current version so a later write uses it rather than the value
                // read.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
