package PrineVel.EventSequencing;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.EventSequencingException;

/**
 * Keeps the elements being handled in the order they came: an element enters, waits while an
 * earlier element of the same instance is still in the queue, and leaves when it is handled,
 * which wakes the next element of its instance. Elements of other instances do not wait.
 */
public class InstanceQueue
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String name;
    /**
     * contains and indexOf go by SequencedItem.equals, while leave removes by identity.
     */
    private CxVector items = new CxVector();

    public InstanceQueue(String name)
    {
        this.name = name;
    }

    /**
     * Returns once the element may be handled; EventSequencingException when its wait ends
     * without the wake-up of the element before it.
     */
    public SequencedItem enter(SequencedElement element) throws EventSequencingException
    {
        SequencedItem item = new SequencedItem(element);
        synchronized (items)
        {
            // Any equal item still in the queue, whether waiting or being handled, makes this one
            // sleep.
            if (items.contains(item))
            {
                // The flag is set and the item added under the same lock leave takes, so a leave
                // in between cannot miss this item.
                item.setIsSleeping(true);
                CxContext.trace.write(name, "   ", "Waiting for an earlier element of " + element.getLockObject());
            }
            items.addElement(item);
        }
        try
        {
            // Waits outside the lock, so other elements can enter and leave meanwhile.
            item.waitForWakeup();
        }
        catch (EventSequencingException e)
        {
            // A failed wait still leaves the queue, so later elements of this instance are not
            // blocked forever.
            leave(item);
            throw e;
        }
        return item;
    }

    /**
     * Takes the element out of the queue and wakes the next element of its instance.
     */
    public void leave(SequencedItem item)
    {
        synchronized (items)
        {
            for (int i = 0; i < items.size(); i++)
            {
                // Removes by identity, so only this item goes, never an earlier equal one.
                if (items.elementAt(i) == item)
                {
                    items.removeElementAt(i);
                    break;
                }
            }
            // After removal, the first remaining equal item, the earliest of its instance to
            // enter, is woken.
            int next = items.indexOf(item);
            if (next >= 0)
                ((SequencedItem) items.elementAt(next)).wakeupWaiter();
        }
    }
}
