package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Message link of a process; a message that leaves an action is the message of the service it invokes.
 */
public class Message extends ModelLink
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    /**
     * Creates the element in the given process.
     * @param parent ModelProcess
     */
    public Message(ModelProcess parent)
    {
        super(parent);
    }

    /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        // Overrides ModelElement's "Element_" prefix; getGraphicsIdFromUid reads the number back
        // after the last underscore.
        this.graphicsId = graphicsId;
        // e.g. graphicsId 5 gives "Message_5".
        uid = "Message" + "_" + graphicsId;
    }

    /**
     * Also gives an action at the source end this message as its messageOfInvoked.
     */
    void connect(ModelNode source, ModelNode target)
    {
        super.connect(source, target);
        // Only an Action source gets the back-reference; the target and other sources are left as
        // they are.
        if (source instanceof Action)
        {
            ((Action) source).messageOfInvoked = this;
        }
    }

    /**
     * Writes only the version int; the link's ends and the superclass fields are written by the
     * superclasses' own writeObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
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
                // Reset so that writing the object again uses the current format, not the one
                // read.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
