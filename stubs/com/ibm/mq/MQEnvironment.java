package com.ibm.mq;

/** Stand-in for the MQ client class MQEnvironment: connection settings, ignored as the stand-in is local (not the maker's code). */
public class MQEnvironment
{
    public static String hostname;
    public static String channel;
    public static int port = 1414;
}
