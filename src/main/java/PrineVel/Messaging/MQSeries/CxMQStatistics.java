/*
 * Reports queue depths through one shared, lazily made connection to the queue manager named in
 * the MQ settings. getStatisticsHandle creates it on first success; a missing setting or a failed
 * connection is logged and null returned, and the next call tries again. Each depth read opens the
 * queue for inquiry, reads one attribute and closes it, and the reads are synchronized so the
 * shared connection serves one at a time.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.MonitorException;
import PrineVel.Messaging.MsgDriver;

import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * Reads the current and maximum depth of the queues of the configured queue manager. One handle
 * serves the process; it connects when first asked for.
 */
public class CxMQStatistics
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Stays null until a connection succeeds, so failures are retried on the next request.
     */
    private static CxMQStatistics statisticsHandle;

    private String qMgrName;
    private MQQueueManager qMgr;

    private CxMQStatistics(String qMgrName, MQQueueManager qMgr)
    {
        this.qMgrName = qMgrName;
        this.qMgr = qMgr;
    }

    /**
     * The handle of this process, or null when the queue manager cannot be reached; the reason is
     * logged.
     */
    public static synchronized CxMQStatistics getStatisticsHandle()
    {
        if (statisticsHandle == null)
        {
            String qMgrName = null;
            try
            {
                qMgrName = CxContext.config.getAttrValue(MsgDriver.SUBSYSTEM_NAME, "QUEUE_MANAGER");
                statisticsHandle = new CxMQStatistics(qMgrName, new MQQueueManager(qMgrName));
            }
            catch (CxConfigException e)
            {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(9001, 6, MsgDriver.MQSERIES, e.getMessage()));
            }
            catch (MQException e)
            {
                // No connector owns this connection, so the connector name in the message is left
                // empty.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(9005, 6, "", qMgrName, CxMQSession.getMQException(e)));
            }
        }
        return statisticsHandle;
    }

    public int getCurrDepth(String queueName) throws MonitorException
    {
        return getDepth(queueName, false);
    }

    public int getMaxDepth(String queueName) throws MonitorException
    {
        return getDepth(queueName, true);
    }

    private synchronized int getDepth(String queueName, boolean maximum) throws MonitorException
    {
        try
        {
            MQQueue queue = qMgr.accessQueue(queueName, MQC.MQOO_INQUIRE, qMgrName, null, null);
            // For example, getMaxDepth passes true and reads the queue's configured limit,
            // getCurrDepth passes false and reads how many messages it holds now.
            int depth = maximum ? queue.getMaximumDepth() : queue.getCurrentDepth();
            queue.close();
            return depth;
        }
        catch (MQException e)
        {
            // Any MQ failure while opening, reading or closing becomes message 9008 naming the
            // queue.
            throw new MonitorException(CxContext.msgs.generateMsg(9008, 6, queueName, CxMQSession.getMQException(e)));
        }
    }
}
