package com.tibco.tibrv;

/** Stand-in for the Rendezvous class TibrvTransport: sends messages on the stand-in bus (not the maker's code). */
public abstract class TibrvTransport
{
    volatile boolean destroyed;

    public abstract void send(TibrvMsg msg) throws TibrvException;

    public void destroy()
    {
        destroyed = true;
    }
}
