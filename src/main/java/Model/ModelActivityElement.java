package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node or a link of a process diagram: its type in the drawing, its label and description; its
 * id is its graphics id.
 */
public abstract class ModelActivityElement extends ModelElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private int type;
    private String label;
    private String description;

    /**
     * Returns the graphics id of a uid such as "Action_7" (7); -1 for a null uid or one that
     * does not end in a number.
     * @param uid element uid
     * @return graphics id
     */
    public static int getGraphicsIdFromUid(String uid)
    {
        // A null uid is not an error here and gives -1, since a uid stays null until setGraphicsId
        // runs.
        if (uid == null)
        {
            return -1;
        }
        try
        {
            // With no underscore lastIndexOf gives -1, so the whole uid is parsed: "12" gives 12.
            // "Action_" or a number beyond int range throws and gives -1; "Action_-3" gives -3.
            return Integer.parseInt(uid.substring(uid.lastIndexOf('_') + 1));
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Same value as getGraphicsId.
     */
    public int getId()
    {
        return graphicsId;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // type, label and description are read back in this order, so keep both methods in
                // step.
                out.writeInt(type);
                out.writeObject(label);
                out.writeObject(description);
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
                type = in.readInt();
                label = (String) in.readObject();
                description = (String) in.readObject();
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
