/*
 * Holds the code text and local variables of an action along with a link back to that action.
 * setParent here and Action.setImplementation keep the two-way link in step: each first clears the
 * old partner's pointer, then detaches whatever the new partner already holds, then points the new
 * partner at itself. Custom serialization writes a version number, then the local variables, the
 * code text and the parent, and reads them back in the same order.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Parent - Action
 */
public class CodeFragment implements Serializable
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    private Vector localVars;
    private String actionSequence;
    /**
     * Back link to the owning action; setParent keeps it matched with that action's implementation
     * field.
     */
    public Action parent;
    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    public CodeFragment(Action parent)
    {
        this.parent = parent;
    }

        /**
     * Returns the localVars field.
     * @return localVars field
     */
    public Vector getLocalVars()
    {
        return localVars;
    }

    /**
     * Sets the localVars field.
     * @param localVars the localVars field
     */
    public void setLocalVars(Vector localVars)
    {
        this.localVars = localVars;
    }
    /**
     * Returns the actionSequence field.
     * @return actionSequence field
     */
    public String getActionSequence()
    {
        return actionSequence;
    }
    /**
     * Sets the actionSequence field.
     * @param actionSequence the code fragment
     */
    public void setActionSequence(String actionSequence)
    {
        this.actionSequence = actionSequence;
    }
    /**
     * Returns action object associated with this code fragment 
     * @return Action parent field
     */
    public Action getParent()
    {
        return parent;
    }

    /**
     * Sets Action object associated with this code fragment 
     * @param parent field
     */
    public void setParent(Action parent)
    {
        // The old action's field is cleared directly rather than through its setter, so the two
        // setters do not call back into each other.
        if (this.parent != null) {
        this.parent.implementation = null;
        }
        if (parent != null) {
        // For example, moving fragment F from action A to action B leaves A.implementation null,
        // B's previous fragment with a null parent, and B.implementation equal to F.
        parent.setImplementation(null);
        parent.implementation = this;
        }
        this.parent = parent;
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The version goes first so readObject can choose how to read the rest; only version 1 is
        // accepted.
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                out.writeObject(localVars);
                out.writeObject(actionSequence);
                // The parent action is written with the fragment, and Action writes its
                // implementation in turn, so the stream holds both ends of the link.
                out.writeObject(parent);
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
                localVars = (Vector) in.readObject();
                actionSequence = (String) in.readObject();
                // Unlike Condition, the parent is assigned directly rather than through setParent,
                // so the action's implementation field is not touched here.
                parent = (Action) in.readObject();
                // Reset to the current version so a later write uses it rather than the value
                // read.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
