/*
 * Holds a diagram link's process and its two end nodes. The link is created knowing only its
 * process. ModelProcess.addLink resolves both graphics ids to nodes and then calls connect, so
 * source and target are null until then. They stay null if either id is unknown, because addLink
 * throws before connecting.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A link of a process diagram, in the process given at its creation; the process connects its
 * ends when it adds the link.
 */
public abstract class ModelLink extends ModelActivityElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private ModelProcess parent;
    private ModelNode source;
    private ModelNode target;

    /**
     * Creates a link in the given process.
     * @param parent ModelProcess
     */
    public ModelLink(ModelProcess parent)
    {
        this.parent = parent;
    }

    public ModelProcess getParent()
    {
        return parent;
    }

    public ModelNode getSource()
    {
        return source;
    }

    public ModelNode getTarget()
    {
        return target;
    }

    /**
     * Sets both ends; called by ModelProcess.addLink.
     */
    void connect(ModelNode source, ModelNode target)
    {
        // Both ends are set together, with no checks. Message overrides this method and, after
        // calling it, also records itself on an Action source.
        this.source = source;
        this.target = target;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // Writing the process also writes its elements, and this link is among them. Java
                // serialization sends an object already in the stream as a back-reference, so the
                // link is stored once.
                out.writeObject(parent);
                out.writeObject(source);
                out.writeObject(target);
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
                source = (ModelNode) in.readObject();
                target = (ModelNode) in.readObject();
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
