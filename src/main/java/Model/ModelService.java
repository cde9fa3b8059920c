/*
 * Holds the six strings of a service call node: the business object name, verb and reference name
 * of the request (the regBusObj fields) and the same three for the compensation (the compBusObj
 * fields). They are plain values with getters and setters and no checks, so any of them may be
 * null. setGraphicsId gives the node a uid with the Service prefix, and getGraphicsIdFromUid turns
 * that uid back into the id. Serialization writes the six strings after a version int and reads
 * them back in the same order.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Service call node of a process: the business object, verb and reference name of its request,
 * and those of the compensation that undoes it.
 */
public class ModelService extends ProcessStep
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private String regBusObjName;
    private String regBusObjVerb;
    private String regBusObjRefName;
    private String compBusObjName;
    private String compBusObjVerb;
    private String compBusObjRefName;

    /**
     * Creates a service call in the given process.
     * @param parent ModelProcess
     */
    public ModelService(ModelProcess parent)
    {
        super(parent);
    }

    public String getRegBusObjName()
    {
        return regBusObjName;
    }

    public void setRegBusObjName(String regBusObjName)
    {
        this.regBusObjName = regBusObjName;
    }

    public String getRegBusObjVerb()
    {
        return regBusObjVerb;
    }

    public void setRegBusObjVerb(String regBusObjVerb)
    {
        this.regBusObjVerb = regBusObjVerb;
    }

    public String getRegBusObjRefName()
    {
        return regBusObjRefName;
    }

    public void setRegBusObjRefName(String regBusObjRefName)
    {
        this.regBusObjRefName = regBusObjRefName;
    }

    public String getCompBusObjName()
    {
        return compBusObjName;
    }

    public void setCompBusObjName(String compBusObjName)
    {
        this.compBusObjName = compBusObjName;
    }

    public String getCompBusObjVerb()
    {
        return compBusObjVerb;
    }

    public void setCompBusObjVerb(String compBusObjVerb)
    {
        this.compBusObjVerb = compBusObjVerb;
    }

    public String getCompBusObjRefName()
    {
        return compBusObjRefName;
    }

    public void setCompBusObjRefName(String compBusObjRefName)
    {
        this.compBusObjRefName = compBusObjRefName;
    }

    /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        // Sets the id and the uid together, replacing the uid that ModelElement.setGraphicsId
        // would build; assigning graphicsId alone would leave the old uid in place.
        this.graphicsId = graphicsId;
        // e.g. graphicsId 5 gives "Service_5".
        uid = "Service" + "_" + graphicsId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // The order here is the stream layout for version 1: request name, verb, reference
                // name, then compensation name, verb, reference name. readObject must read them in
                // the same order.
                out.writeObject(regBusObjName);
                out.writeObject(regBusObjVerb);
                out.writeObject(regBusObjRefName);
                out.writeObject(compBusObjName);
                out.writeObject(compBusObjVerb);
                out.writeObject(compBusObjRefName);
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
                // Each value is cast back to String; a field that was null when written comes back
                // as null.
                regBusObjName = (String) in.readObject();
                regBusObjVerb = (String) in.readObject();
                regBusObjRefName = (String) in.readObject();
                compBusObjName = (String) in.readObject();
                compBusObjVerb = (String) in.readObject();
                compBusObjRefName = (String) in.readObject();
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                // Any version other than 1 fails here with an IOException, and the rest of this
                // object's fields are not read.
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
