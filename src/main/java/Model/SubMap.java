/*
 * Holds the name and type strings of the map a process action refers to. Its own serialization
 * writes a version int ahead of these fields, and readObject accepts only version 1, so the two
 * methods must change together when a field is added.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Submap node of a process: an action that runs the named map of the given type.
 */
public class SubMap extends Action
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    /**
     * Starts at the current model version; writeObject throws IOException for any value but 1.
     */
    private int objectVersion = ModelElement.getCurrentVersion();

    private String subMapName;
    private String subMapType;

    /**
     * Creates a submap in the given process.
     * @param parent ModelProcess
     */
    public SubMap(ModelProcess parent)
    {
        super(parent);
    }

    public String getSubMapName()
    {
        return subMapName;
    }

    public void setSubMapName(String subMapName)
    {
        this.subMapName = subMapName;
    }

    public String getSubMapType()
    {
        return subMapType;
    }

    public void setSubMapType(String subMapType)
    {
        this.subMapType = subMapType;
    }

    /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        this.graphicsId = graphicsId;
        // e.g. graphicsId 5 gives "SubMap_5".
        uid = "SubMap" + "_" + graphicsId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The version goes first so that readObject can pick the field layout before reading
        // fields.
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // Name then type; readObject reads them back in this same order.
                out.writeObject(subMapName);
                out.writeObject(subMapType);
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
                subMapName = (String) in.readObject();
                subMapType = (String) in.readObject();
                // After a read the version becomes the current one, so a later write uses the
                // current layout.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
