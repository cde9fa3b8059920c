package com.ibm.mq;

/** Stand-in for the MQ client interface MQC: the few MQ constants this project uses (not the maker's code). */
public interface MQC
{
    int MQPER_NOT_PERSISTENT = 0;
    int MQPER_PERSISTENT = 1;
    int MQOO_INPUT_AS_Q_DEF = 1;
    int MQOO_BROWSE = 8;
    int MQOO_OUTPUT = 16;
    int MQOO_INQUIRE = 32;
    int MQOO_FAIL_IF_QUIESCING = 8192;
    int MQCO_NONE = 0;
    int MQCO_DELETE_PURGE = 2;
    int MQGMO_BROWSE_FIRST = 16;
    int MQCC_FAILED = 2;
    int MQRC_CONNECTION_BROKEN = 2009;
    int MQRC_NO_MSG_AVAILABLE = 2033;
    int MQRC_Q_FULL = 2053;
    int MQRC_HOBJ_ERROR = 2019;
    int MQRC_UNKNOWN_OBJECT_NAME = 2085;
    int MQRC_OBJECT_ALREADY_EXISTS = 2100;
    int MQRC_Q_MGR_NAME_ERROR = 2058;
}
