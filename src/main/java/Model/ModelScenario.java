/*
 * Holds a scenario's main process, which is set after construction; its name comes from
 * ModelStructureElement. When the object is serialized, Java runs ModelStructureElement's
 * readObject and writeObject before these, so the name precedes the process in the stream, and
 * each part carries its own version int.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A scenario's process model: the main process of its diagram.
 */
public class ModelScenario extends ModelStructureElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private ModelProcess process;

    /**
     * Returns the main process; null until its diagram is read.
     * @return main process
     */
    public ModelProcess getProcess()
    {
        return process;
    }

    public void setProcess(ModelProcess process)
    {
        this.process = process;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // Writing the process writes every node and link it holds; a process that was
                // never set is written as a null reference.
                out.writeObject(process);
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
                process = (ModelProcess) in.readObject();
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                // Any version other than 1 stops reading with an IOException rather than guessing
                // the layout.
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
