package com.ibm.mq;

/** Stand-in for the MQ client class MQException: a failed MQ call, with its codes (not the maker's code). */
public class MQException extends Exception
{
    public int completionCode;
    public int reasonCode;

    public MQException(int completionCode, int reasonCode, Object source)
    {
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
    }

    @Override
    public String getMessage()
    {
        return "MQJE001: Completion Code " + completionCode + ", Reason " + reasonCode;
    }
}
