/*
 * Guard expression attached to a transition, with a back link to that transition. setOwner and the
 * transition's guard field are kept in step: the old transition's guard is cleared, the new one's
 * guard is cleared through its setter and then pointed at this condition. Custom serialization
 * writes a version number, the expression and the owner, and on reading restores the owner through
 * setOwner so the link is rebuilt from this side.
 */
package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Parent -- Transition
 */
public class Condition implements Serializable
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

  
    private String conditionExpression;
    /**
     * Back link to the guarded transition; setOwner keeps it matched with that transition's guard
     * field.
     */
    public Transition owner;
    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    /**
     * Creates a condition guarding the given transition.
     * @param owner Transition
     */
    public Condition(Transition owner)
    {
        this.owner = owner;
    }
    /**
     * Returns the conditionExpression value.
     * @return conditionExpression value
     */
    public String getConditionExpression()
    {
        return conditionExpression;
    }
    /**
     * Sets the conditionExpression value.
     * @param conditionExpression condition expression
     */
    public void setConditionExpression(String conditionExpression)
    {
        this.conditionExpression = conditionExpression;
    }

        /**
     * Returns the owner value.
     * @return owner value
     */
    public Transition getOwner()
    {
        return owner;
    }
    /**
     * Sets the owner value.
     * @param owner Transition
     */
    public void setOwner(Transition owner)
    {
        // The old transition's guard is cleared directly so it no longer refers to this condition.
        if (this.owner != null) {
        this.owner.guard = null;
        }
        if (owner != null) {
        // The new transition's guard is cleared through its setter first, then set directly to
        // this condition.
        owner.setGuard(null);
        owner.guard = this;
        }
        this.owner = owner;
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
    out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // The owner is written with the condition, so the transition goes into the stream
                // as well.
                out.writeObject(conditionExpression);
                out.writeObject(owner);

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
                conditionExpression = (String) in.readObject();
                // Restoring the owner through setOwner also sets the read transition's guard to
                // this condition.
                setOwner((Transition) in.readObject());
                // Reset to the current version so a later write uses it rather than the value
                // read.
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
