package PrineVel.ThreadingServices;

import PrineVel.CxContext;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on threads of its own: at least the given number, more when its queue of waiting work
 * fills, up to MAX_THREADS. Work beyond MAX_QUEUE_DEPTH waiting items is refused.
 */
public class ThreadPool
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final int MAX_THREADS = 10;
    public static final int MAX_QUEUE_DEPTH = 50;

    private ThreadPoolExecutor executor;

    public ThreadPool(int minThreads)
    {
        // Threads beyond minThreads start only once all 50 queue slots are taken, and end after 60
        // idle seconds. With minThreads 12 the maximum is 12, not 10, since ThreadPoolExecutor
        // refuses a maximum below the core size.
        executor = new ThreadPoolExecutor(minThreads, Math.max(minThreads, MAX_THREADS), 60, TimeUnit.SECONDS,
                                          new ArrayBlockingQueue<Runnable>(MAX_QUEUE_DEPTH));
    }

    public void callFromOtherThread(Runnable work) throws MaxQueueDepthException
    {
        try
        {
            executor.execute(work);
        }
        catch (RejectedExecutionException e)
        {
            throw new MaxQueueDepthException(CxContext.msgs.generateMsg(35012, 6, Integer.toString(MAX_QUEUE_DEPTH)));
        }
    }
}
