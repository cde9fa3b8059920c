/*
 * Runs events through an InstanceQueue from several threads and records in a thread-safe list the
 * order in which handlers get past enter. While one item for a key is held, a second thread with
 * the same key blocks in WAITING until leave is called, and a thread with another key passes
 * straight through. An interrupted waiter fails with an EventSequencingException and must not keep
 * the key held.
 */
package PrineVel.EventSequencing;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;

import PrineVel.CxContext;
import PrineVel.Exceptions.EventSequencingException;

/**
 * The instance queue: an element waits for the earlier element of its instance, not for others.
 */
public class InstanceQueueTest
{
    private InstanceQueue queue = new InstanceQueue("Relationship Services");
    private List<String> handled = new CopyOnWriteArrayList<>();

    /**
     * Two events count as the same instance when their key strings are equal; IQEquals compares
     * this key with the other element's lock object.
     */
    private static class Event implements SequencedElement
    {
        private String instance;

        Event(String instance)
        {
            this.instance = instance;
        }

        public Object getLockObject()
        {
            return instance;
        }

        public boolean IQEquals(SequencedElement other)
        {
            return instance.equals(other.getLockObject());
        }
    }

    @Before
    public void setUp()
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
    }

    private Thread handle(String instance, String name)
    {
        // Each handler enters, records its name, then leaves; on failure it records the name
        // followed by the message number, so the list shows both order and outcome.
        Thread t = new Thread(() ->
        {
            try
            {
                SequencedItem item = queue.enter(new Event(instance));
                handled.add(name);
                queue.leave(item);
            }
            catch (EventSequencingException e)
            {
                handled.add(name + " " + e.getExceptionObject().getMsgNumber());
            }
        });
        t.start();
        return t;
    }

    private static void awaitWaiting(Thread t) throws Exception
    {
        // Polls up to 100 times, 20 ms apart (about two seconds), until the thread blocks inside
        // enter.
        for (int i = 0; i < 100 && t.getState() != Thread.State.WAITING; i++)
            Thread.sleep(20);
        assertEquals(Thread.State.WAITING, t.getState());
    }

    @Test
    public void laterEventOfAnInstanceWaitsForTheEarlierOneOnly() throws Exception
    {
        SequencedItem first = queue.enter(new Event("Customer.40"));
        Thread second = handle("Customer.40", "second");
        awaitWaiting(second);
        // 'other' is recorded while 'second' still waits, which shows that different keys do not
        // block each other.
        handle("Customer.41", "other").join(2000);
        assertEquals(List.of("other"), handled);
        queue.leave(first);
        second.join(2000);
        assertEquals(List.of("other", "second"), handled);
    }

    @Test
    public void waitEndingWithoutWakeUpFailsAndFreesTheInstance() throws Exception
    {
        SequencedItem first = queue.enter(new Event("Customer.40"));
        Thread second = handle("Customer.40", "second");
        awaitWaiting(second);
        second.interrupt();
        second.join(2000);
        // Leaving 'first' afterwards and then letting 'third' through shows the interrupted waiter
        // gave up its place on Customer.40.
        assertEquals(List.of("second 26101"), handled);
        queue.leave(first);
        handle("Customer.40", "third").join(2000);
        assertEquals(List.of("second 26101", "third"), handled);
    }
}
