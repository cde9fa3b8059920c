package com.tibco.tibrv;

/** Stand-in for the Rendezvous class TibrvQueue: dispatches the inbox messages of its listeners (not the maker's code). */

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TibrvQueue
{
    private final List<TibrvListener> listeners = new CopyOnWriteArrayList<>();

    void register(TibrvListener listener)
    {
        listeners.add(listener);
    }

    void unregister(TibrvListener listener)
    {
        listeners.remove(listener);
    }

    /** Dispatches at most one message, waiting up to the timeout for one (a negative timeout waits forever). */
    public void timedDispatch(double timeoutSeconds) throws TibrvException, InterruptedException
    {
        long deadline = System.nanoTime() + (long) (Math.max(timeoutSeconds, 0) * 1e9);
        while (!dispatchOne())
        {
            long leftMillis = (deadline - System.nanoTime()) / 1_000_000;
            if (timeoutSeconds >= 0 && leftMillis <= 0)
            {
                return;
            }
            // Inboxes are polled every 50 ms at most, so delivery can lag by that much, unlike
            // Rendezvous, which wakes on arrival.
            Thread.sleep(timeoutSeconds < 0 ? 50 : Math.min(50, leftMillis));
        }
    }

    private boolean dispatchOne() throws TibrvException
    {
        try
        {
            // The listener whose oldest message sorts first
            TibrvListener owner = null;
            Path file = null;
            for (TibrvListener listener : listeners)
            {
                Path oldest = listener.oldestMessage();
                if (oldest != null && (file == null || oldest.getFileName().compareTo(file.getFileName()) < 0))
                {
                    owner = listener;
                    file = oldest;
                }
            }
            if (file == null)
            {
                return false;
            }
            byte[] data = Files.readAllBytes(file);
            Files.delete(file); // claims the message, should another thread dispatch this queue too
            owner.callback.onMsg(owner, TibrvMsg.fromBytes(data));
            return true;
        }
        catch (NoSuchFileException e)
        {
            return false; // taken by another thread, or its listener was destroyed
        }
        catch (IOException e)
        {
            throw new TibrvException("dispatch failed: " + e);
        }
    }
}
