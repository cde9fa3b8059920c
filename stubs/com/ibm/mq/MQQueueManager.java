package com.ibm.mq;

/**
 * Stand-in for the MQ client class MQQueueManager: a queue manager kept as a folder on the file system,
 * so that processes share queues (not the maker's code).
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MQQueueManager
{
    private final Path dir;
    private volatile boolean connected;

    public MQQueueManager(String name) throws MQException
    {
        if (!validName(name))
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_Q_MGR_NAME_ERROR, this);
        }
        String root = System.getProperty("mq.standin.dir", System.getProperty("user.home") + "/mqseries");
        dir = Paths.get(root, name.trim());
        try
        {
            // A missing queue manager folder is created, while MQ fails a connect to a queue
            // manager that does not exist.
            Files.createDirectories(dir);
        }
        catch (IOException e)
        {
            throw (MQException) new MQException(MQC.MQCC_FAILED, MQC.MQRC_Q_MGR_NAME_ERROR, this).initCause(e);
        }
        connected = true;
    }

    public MQQueue accessQueue(String queueName, int openOptions, String qMgrName, String dynamicQName,
        String altUserId) throws MQException
    {
        check();
        Path qdir = queueDir(queueName);
        Path marker = qdir.resolve(MQQueue.KIND_FILE);
        try
        {
            // local queues are defined when first used; dynamic ones have a marker file with their kind
            Files.createDirectories(qdir);
            return new MQQueue(this, qdir, Files.exists(marker) ? Files.readString(marker).trim() : null);
        }
        catch (IOException e)
        {
            throw MQQueue.broken(this, e);
        }
    }

    public void disconnect() throws MQException
    {
        check();
        connected = false;
    }

    void check() throws MQException
    {
        if (!connected)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_CONNECTION_BROKEN, this);
        }
    }

    Path queueDir(String queueName) throws MQException
    {
        if (!validName(queueName))
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_UNKNOWN_OBJECT_NAME, this);
        }
        return dir.resolve(queueName.trim());
    }

    /** Not blank, and usable as one folder name. */
    private static boolean validName(String name)
    {
        return name != null && name.trim().matches("[^./\\\\][^/\\\\]*");
    }
}
