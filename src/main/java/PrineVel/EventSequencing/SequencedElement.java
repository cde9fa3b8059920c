package PrineVel.EventSequencing;

/**
 * An element of the instance queue: the elements of one instance lock on an equal object and
 * pass the queue in their order.
 */
public interface SequencedElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Appears in the waiting trace line. Elements of one instance give equal lock objects.
     */
    Object getLockObject();

    /**
     * True when the other element belongs to the same instance.
     */
    boolean IQEquals(SequencedElement other);
}
