/*
 * Gives scenarios and diagram processes a name, which callers may set or leave null. It writes
 * only that name behind its own version int. Its subclasses ModelScenario and ModelProcess write
 * their own fields after it in the stream, because Java serializes superclass fields first.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A named part of the model's structure: a scenario or one of its diagrams.
 */
public abstract class ModelStructureElement extends ModelElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                out.writeObject(name);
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
                name = (String) in.readObject();
                // Resets the version after a version 1 read, so the next write uses the current
                // version from ModelElement.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
