package com.tibco.tibrv;

/** Stand-in for the Rendezvous class TibrvException: any failure of the stand-in bus (not the maker's code). */
public class TibrvException extends Exception
{
    private static final long serialVersionUID = 1L;

    public TibrvException(String message)
    {
        super(message);
    }
}
