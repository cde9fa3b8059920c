package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A step of a process that does work: an action or a service call.
 */
public abstract class ProcessStep extends ModelNode
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    /**
     * Holds the version used for writing; readObject resets it because deserialization skips field
     * initializers.
     */
    private int objectVersion = ModelElement.getCurrentVersion();

    /**
     * Creates the element in the given process.
     * @param parent ModelProcess
     */
    public ProcessStep(ModelProcess parent)
    {
        super(parent);
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The version int is written even though this class has no fields, so a later version can
        // add fields and still read version 1 streams.
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // No own fields; only the version int is written.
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
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
