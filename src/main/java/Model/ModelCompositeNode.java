package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node that holds a diagram of its own, its sub-process, in the same main process as the node.
 */
public abstract class ModelCompositeNode extends ModelNode
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private ModelProcess subProcess;

    /**
     * Creates the node in the given process with an empty sub-process.
     * @param parent ModelProcess
     */
    public ModelCompositeNode(ModelProcess parent)
    {
        // The sub-process names the parent's main process, not the parent, so nested diagrams all
        // share one main process. A null parent throws NullPointerException here.
        this(parent, new ModelProcess(parent.getProcess()));
    }

    /**
     * Creates the node in the given process with the given sub-process.
     * @param parent ModelProcess
     * @param subProcess ModelProcess of the node's own diagram
     */
    public ModelCompositeNode(ModelProcess parent, ModelProcess subProcess)
    {
        super(parent);
        this.subProcess = subProcess;
    }

    public ModelProcess getSubProcess()
    {
        return subProcess;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // The whole sub-process and its elements are written with the node; a process
                // already in the stream is written as a back-reference.
                out.writeObject(subProcess);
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
                subProcess = (ModelProcess) in.readObject();
                // Reset so a later write uses the current format.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
