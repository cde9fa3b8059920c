package com.ibm.mq;

/**
 * Stand-in for the MQ client class MQQueue: a queue kept as a folder with one file per message, so that
 * processes share it (not the maker's code).
 */
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MQQueue
{
    public int closeOptions = MQC.MQCO_NONE;

    private static final int MAX_DEPTH = 5000;
    private static final int ID_LENGTH = 24;
    static final String KIND_FILE = ".kind";
    private static final String SUFFIX = ".msg";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String JVM_TAG =
        String.format("%08x%04x", ProcessHandle.current().pid(), RANDOM.nextInt(0x10000));
    private static final AtomicLong CLAIMS = new AtomicLong();
    private static long lastMillis;
    private static long sequence;

    private final MQQueueManager qMgr;
    private final Path dir;
    private final String kind; // "PERM", "TEMP", or null for a local queue
    private final boolean created; // this handle made the dynamic queue
    private volatile boolean open = true;

    /**
     * Unlike MQ, which opens any queue by this name and builds a dynamic queue from any model
     * queue, this stub accepts only IC_MODEL_PERM and IC_MODEL_TEMP and refuses other names with
     * reason 2085. It takes the dynamic name literally, with no expansion of an asterisk, and
     * ignores the open options.
     */
    public MQQueue(MQQueueManager qMgr, String modelQueueName, int openOptions, String qMgrName,
        String dynamicQueueName, String altUserId) throws MQException
    {
        qMgr.check();
        kind = "IC_MODEL_PERM".equals(modelQueueName) ? "PERM" : "IC_MODEL_TEMP".equals(modelQueueName) ? "TEMP" : null;
        if (kind == null)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_UNKNOWN_OBJECT_NAME, this);
        }
        this.qMgr = qMgr;
        this.dir = qMgr.queueDir(dynamicQueueName);
        this.created = true;
        try
        {
            Files.createDirectory(dir);
            Files.writeString(dir.resolve(KIND_FILE), kind);
        }
        catch (FileAlreadyExistsException e)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_OBJECT_ALREADY_EXISTS, this);
        }
        catch (IOException e)
        {
            throw broken(this, e);
        }
    }

    /** Opens an existing queue folder of the given kind (see MQQueueManager.accessQueue). */
    MQQueue(MQQueueManager qMgr, Path dir, String kind)
    {
        this.qMgr = qMgr;
        this.dir = dir;
        this.kind = kind;
        this.created = false;
    }

    public void close() throws MQException
    {
        check();
        open = false;
        // Only MQCO_DELETE_PURGE deletes a permanent dynamic queue here; MQ also deletes an empty
        // one on MQCO_DELETE, which this stub never checks.
        boolean purge = (closeOptions & MQC.MQCO_DELETE_PURGE) != 0;
        if (("TEMP".equals(kind) && created) || ("PERM".equals(kind) && purge))
        {
            delete();
        }
    }

    /**
     * Neither put nor get checks the open options, whereas MQ refuses a put or get the queue was
     * not opened for.
     */
    public void put(MQMessage msg) throws MQException
    {
        if (getCurrentDepth() >= MAX_DEPTH)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_Q_FULL, this);
        }
        if (isZero(msg.messageId))
        {
            msg.messageId = newId();
        }
        byte[] id = Arrays.copyOf(msg.messageId, ID_LENGTH);
        byte[] data = msg.data();
        // file layout: persistence (int), message id (24 bytes), data
        byte[] content = ByteBuffer.allocate(4 + ID_LENGTH + data.length).putInt(msg.persistence).put(id).put(data)
            .array();
        String name = nextName(id);
        Path tmp = dir.resolve(".tmp-" + name);
        try
        {
            Files.write(tmp, content, StandardOpenOption.CREATE_NEW);
            // readers only see whole files
            Files.move(tmp, dir.resolve(name), StandardCopyOption.ATOMIC_MOVE);
        }
        catch (IOException e)
        {
            throw broken(this, e);
        }
    }

    public void get(MQMessage msg, MQGetMessageOptions gmo) throws MQException
    {
        check();
        // Any get option other than MQGMO_BROWSE_FIRST, such as waiting for a message, is ignored,
        // while MQ honours it.
        boolean browse = gmo != null && (gmo.options & MQC.MQGMO_BROWSE_FIRST) != 0;
        String wanted = isZero(msg.messageId) ? null
            : "-" + HexFormat.of().formatHex(Arrays.copyOf(msg.messageId, ID_LENGTH)) + SUFFIX;
        try
        {
            // names sort in put order
            for (String name : messages().sorted().collect(Collectors.toList()))
            {
                Path p = dir.resolve(name);
                if (wanted != null && !name.endsWith(wanted))
                {
                    continue;
                }
                byte[] content;
                try
                {
                    if (browse)
                    {
                        content = Files.readAllBytes(p);
                    }
                    else
                    {
                        // the rename succeeds for one getter only
                        Path claim = dir.resolve(".claim-" + JVM_TAG + "-" + CLAIMS.incrementAndGet() + "-" + name);
                        Files.move(p, claim, StandardCopyOption.ATOMIC_MOVE);
                        content = Files.readAllBytes(claim);
                        Files.delete(claim);
                    }
                }
                catch (NoSuchFileException e)
                {
                    continue; // another getter took it
                }
                ByteBuffer in = ByteBuffer.wrap(content);
                msg.persistence = in.getInt();
                msg.messageId = new byte[ID_LENGTH];
                in.get(msg.messageId);
                msg.load(Arrays.copyOfRange(content, 4 + ID_LENGTH, content.length));
                return;
            }
        }
        catch (IOException e)
        {
            throw broken(this, e);
        }
        throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_NO_MSG_AVAILABLE, this);
    }

    public int getCurrentDepth() throws MQException
    {
        check();
        return (int) messages().count();
    }

    public int getMaximumDepth() throws MQException
    {
        check();
        return MAX_DEPTH;
    }

    static MQException broken(Object source, IOException e)
    {
        int reason = e instanceof NoSuchFileException ? MQC.MQRC_UNKNOWN_OBJECT_NAME : MQC.MQRC_CONNECTION_BROKEN;
        return (MQException) new MQException(MQC.MQCC_FAILED, reason, source).initCause(e);
    }

    private void check() throws MQException
    {
        qMgr.check();
        if (!open)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_HOBJ_ERROR, this);
        }
    }

    /** Names of the message files; temp and claimed files start with a dot. */
    private Stream<String> messages() throws MQException
    {
        String[] names = dir.toFile().list();
        if (names == null)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_UNKNOWN_OBJECT_NAME, this);
        }
        return Arrays.stream(names).filter(n -> !n.startsWith(".") && n.endsWith(SUFFIX));
    }

    /** Deletes the queue folder and its messages; tries again when a put comes in meanwhile. */
    private void delete() throws MQException
    {
        File folder = dir.toFile();
        for (int attempt = 1; folder.exists(); attempt++)
        {
            File[] files = folder.listFiles();
            for (File f : files == null ? new File[0] : files)
            {
                f.delete();
            }
            if (!folder.delete() && folder.exists() && attempt >= 5)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_CONNECTION_BROKEN, this);
            }
        }
    }

    private static synchronized String nextName(byte[] id)
    {
        lastMillis = Math.max(lastMillis, System.currentTimeMillis());
        sequence++;
        String hex = HexFormat.of().formatHex(id);
        return String.format("%015d-%012x-%s-%s%s", lastMillis, sequence, JVM_TAG, hex, SUFFIX);
    }

    private static byte[] newId()
    {
        byte[] random = new byte[ID_LENGTH - 8];
        RANDOM.nextBytes(random);
        return ByteBuffer.allocate(ID_LENGTH).putLong(System.currentTimeMillis()).put(random).array();
    }

    private static boolean isZero(byte[] id)
    {
        return id == null || Arrays.equals(id, new byte[id.length]);
    }
}
