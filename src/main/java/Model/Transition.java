package Model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Transition link of a process, optionally guarded by a Condition; the two objects keep
 * back-links to each other in step.
 */
public class Transition extends ModelLink
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    /**
     * Version of the serialized layout. It is reset to the current version after each read.
     */
    private int objectVersion = ModelElement.getCurrentVersion();

    /**
     * Written directly by Condition.setOwner, as this class writes Condition.owner.
     */
    Condition guard;

    /**
     * Creates a transition in the given process.
     * @param parent ModelProcess
     */
    public Transition(ModelProcess parent)
    {
        super(parent);
    }

    public Condition getGuard()
    {
        return guard;
    }

    /**
     * Sets the guard; mirror of Condition.setOwner: the old guard drops its owner and the new
     * guard leaves the transition it guarded before.
     * @param guard Condition
     */
    public void setGuard(Condition guard)
    {
        // The old guard's back-link is cleared first, so it never points at a transition that no
        // longer holds it.
        if (this.guard != null) {
        this.guard.owner = null;
        }
        // A null guard only clears the link. The old guard's owner was already cleared above.
        if (guard != null) {
        // Fields are assigned directly, because calling the other setter would recurse without
        // end.
        guard.setOwner(null);
        guard.owner = this;
        }
        // Assigned only after both back-links are set, so guard and owner end up pointing at each
        // other.
        this.guard = guard;
    }

    /**
     * set unique element id to parameters
     * @param graphicsId graphicsId
     */
    public void setGraphicsId(int graphicsId)
    {
        this.graphicsId = graphicsId;
        // e.g. graphicsId 5 gives "Transition_5".
        uid = "Transition" + "_" + graphicsId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // Only the guard is written here. readObject sets its owner again through
                // setGuard.
                out.writeObject(guard);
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
                // Goes through the setter so the guard's owner points back at this transition.
                setGuard((Condition) in.readObject());
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                // A newer stream version is refused rather than read with the version 1 layout.
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
