/*
 * Holds a diagram node's process and a flag for whether a user has changed the node; the flag
 * starts false and only setUserModified changes it. Subclasses add their own fields and write them
 * in their own serialization methods, each behind its own version int.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node of a process diagram, in the process given at its creation.
 */
public abstract class ModelNode extends ModelActivityElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private ModelProcess parent;
    private boolean userModified;

    /**
     * Creates a node in the given process.
     * @param parent ModelProcess
     */
    public ModelNode(ModelProcess parent)
    {
        this.parent = parent;
    }

    public ModelProcess getParent()
    {
        return parent;
    }

    public boolean isUserModified()
    {
        return userModified;
    }

    public void setUserModified(boolean userModified)
    {
        this.userModified = userModified;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // Fields go out in this order, the process then the flag, and readObject takes
                // them back in the same order; changing one side alone misreads the stream.
                out.writeObject(parent);
                out.writeBoolean(userModified);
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
                parent = (ModelProcess) in.readObject();
                userModified = in.readBoolean();
                // After a version 1 object is read, the version is reset to the current one, so a
                // later write uses the current format.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
