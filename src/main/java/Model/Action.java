package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Action is a process step that can carry one CodeFragment; the two objects keep back-links to
 * each other in step.
 */
public class Action extends ProcessStep
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    public Message messageOfInvoked;
    public CodeFragment implementation = null;
    /**
     * Fixed UID so that the versioned writeObject/readObject below decide stream compatibility,
     * not the class shape.
     */
    static final long serialVersionUID = 1234554321L; 
    /**
     * Written first in the stream; only version 1 is understood by either direction.
     */
    private int objectVersion = ModelElement.getCurrentVersion();

  
    /**
     * Creates an action in the given process.
     * @param parent process
     */
    public Action(ModelProcess parent)
    {
        super(parent);
    }

            /**
     * Returns the messageOfInvoked value.
     * @return messageOfInvoked value
     */
    public Message getMessageOfInvoked()
    {
        return messageOfInvoked;
    }
            /**
     * Returns the code fragment associated with this action
     * @return code fragment string
     */
    public String getCodeFragment()
    {
        if(implementation == null)
        {
            return "";
        }
        else
        {
            // May still return null when a fragment exists but its sequence was never set; only a
            // missing fragment gives "".
            return implementation.getActionSequence();
        }
    }

    /**
     * Sets the code fragment associated with this action
     * @param snippet code fragment string
     */
    public void setCodeFragment(String snippet)
    {
        // Creates the fragment on first write, so setting a snippet on a fresh action never
        // throws.
        if(implementation == null)
        {
                implementation = new CodeFragment(this);
        }
        implementation.setActionSequence(snippet);
    }

       /**
     * Returns code fragment object associated with this action
     * @return CodeFragment implementation field
     */
    public CodeFragment getImplementation()
    {
        return implementation;
    }


    /**
     * Sets code fragment associated with this action
     * @param implementation  implementation field
     */
    public void setImplementation(CodeFragment implementation)
    {
        // Detach the old fragment first so it no longer points back at this action.
        if (this.implementation != null) {
        this.implementation.parent = null;
        }
        if (implementation != null) {
        // Clears the new fragment from whatever action held it before, so one fragment never has
        // two owners.
        implementation.setParent(null);
        // Fields are assigned directly here and in CodeFragment.setParent, because calling the
        // other setter would recurse without end.
        implementation.parent = this;
        }
        this.implementation = implementation;
    }

        /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        this.graphicsId = graphicsId;
        // The uid prefix identifies the element kind, e.g. graphicsId 7 gives "Action_7".
        uid = "Action" + "_" + new Integer(this.graphicsId).toString();
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
    // The version goes out before the fields so readObject can choose the layout before reading
    // anything else.
    out.writeInt(objectVersion);
        
        switch (objectVersion)
        {
            case 1:
                out.writeObject(messageOfInvoked);
                out.writeObject(implementation);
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
                messageOfInvoked = (Message) in.readObject();
                // Goes through the setter so the fragment's parent link is rebuilt and any
                // previous owner is detached.
                setImplementation((CodeFragment) in.readObject());
                // After reading, the object takes the current version, so a later save is written
                // in the current layout.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
