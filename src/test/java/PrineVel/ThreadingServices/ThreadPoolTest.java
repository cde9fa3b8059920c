/*
 * Submits tasks that wait on a latch until callFromOtherThread throws MaxQueueDepthException with
 * message number 35012. The number of tasks accepted must equal MAX_THREADS plus MAX_QUEUE_DEPTH.
 */
package PrineVel.ThreadingServices;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import PrineVel.CxContext;

/**
 * The thread pool refuses work once its threads are busy and its queue is full.
 */
public class ThreadPoolTest
{
    @Test
    public void workPastTheQueueDepthIsRefused() throws Exception
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        ThreadPool pool = new ThreadPool(1);
        CountDownLatch release = new CountDownLatch(1);
        // The task waits until the latch opens, so no pool thread frees up during the loop; an
        // interrupt just ends the task.
        Runnable blocked = () ->
        {
            try
            {
                release.await();
            }
            catch (InterruptedException e)
            {
            }
        };
        int accepted = 0;
        try
        {
            // The cap of 1000 keeps the loop from running forever if work is never refused;
            // reaching it fails the test.
            while (accepted < 1000)
            {
                pool.callFromOtherThread(blocked);
                accepted++;
            }
            fail();
        }
        catch (MaxQueueDepthException e)
        {
            assertEquals(35012, e.getExceptionObject().getMsgNumber());
        }
        finally
        {
            // Opening the latch in finally lets every held task finish, whether or not the refusal
            // came.
            release.countDown();
        }
        assertEquals(ThreadPool.MAX_THREADS + ThreadPool.MAX_QUEUE_DEPTH, accepted);
    }
}
