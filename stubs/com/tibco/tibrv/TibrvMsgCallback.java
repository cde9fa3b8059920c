package com.tibco.tibrv;

/** Stand-in for the Rendezvous interface TibrvMsgCallback: receives a listener's messages (not the maker's code). */
public interface TibrvMsgCallback
{
    void onMsg(TibrvListener listener, TibrvMsg msg);
}
