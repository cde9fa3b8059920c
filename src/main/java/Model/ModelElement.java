package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Root of the process model of a scenario. Every class of the model writes its own fields behind
 * a version int and reads only the versions it knows; getCurrentVersion is the one written now.
 */
public abstract class ModelElement implements Serializable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Raising this changes what every class writes. Each readObject then needs a case for the new
     * value, and keeping case 1 keeps old streams readable.
     */
    private static final int CURRENT_VERSION = 1;

    /**
     * Same fixed value in every model class; changing it makes streams written before unreadable.
     */
    static final long serialVersionUID = 1234554321L;
    private int objectVersion = getCurrentVersion();

    /**
     * Id of the element in the scenario's drawing.
     */
    protected int graphicsId;
    /**
     * Kind of the element and its graphics id, e.g. "Action_7"; null until the id is set.
     */
    protected String uid;

    /**
     * Returns the version written by every class of the model.
     * @return current version
     */
    public static int getCurrentVersion()
    {
        return CURRENT_VERSION;
    }

    public int getGraphicsId()
    {
        return graphicsId;
    }

    public String getUid()
    {
        return uid;
    }

    /**
     * set unique element id to parameters; each kind of activity element puts its own prefix in
     * the uid.
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        this.graphicsId = graphicsId;
        // Subclasses override this with their own prefix, so "Element_" appears only for kinds
        // that do not.
        uid = "Element" + "_" + graphicsId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                out.writeInt(graphicsId);
                out.writeObject(uid);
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
                graphicsId = in.readInt();
                uid = (String) in.readObject();
                // Deserialization skips field initializers, so this resets the version read to the
                // current one for the next write.
                objectVersion = getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
