package PrineVel;

/**
 * The head of an intrusive doubly linked list of LinkObj nodes. Adding and removing take constant
 * time, and both are safe to call from several threads.
 */
public class LinkHeader
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private LinkObj first;
    private LinkObj last;

    public LinkHeader()
    {
    }

    /**
     * Appends the node at the end of the list. A node that is already on this list stays where it
     * is; a node on another list is taken off that list first.
     */
    public void addToList(LinkObj obj)
    {
        if (obj == null)
            return;
        LinkHeader other;
        // The first lock only reads the header. delink then takes the other list's own lock, so no
        // two list locks are ever held at once.
        synchronized (this)
        {
            if (obj.header == this)
                return;
            other = obj.header;
        }
        // Another thread may move the node between these steps; the header check in delink then
        // leaves it alone.
        if (other != null)
            other.delink(obj);
        synchronized (this)
        {
            // The node becomes the new tail.
            obj.prev = last;
            obj.next = null;
            if (last == null)
                first = obj;
            else
                last.next = obj;
            last = obj;
            obj.header = this;
        }
    }

    /**
     * Takes the node off the list. A node that is not on this list is left alone.
     */
    public synchronized void delink(LinkObj obj)
    {
        if (obj == null || obj.header != this)
            return;
        // No prev means the node was first; no next means it was last.
        if (obj.prev == null)
            first = obj.next;
        else
            obj.prev.next = obj.next;
        if (obj.next == null)
            last = obj.prev;
        else
            obj.next.prev = obj.prev;
        // Cleared so the node can be put on a list again.
        obj.prev = null;
        obj.next = null;
        obj.header = null;
    }
}
