package com.ibm.mq;

/** Stand-in for the MQ client class MQGetMessageOptions: options of a get (not the maker's code). */
public class MQGetMessageOptions
{
    public int options = 0;
}
