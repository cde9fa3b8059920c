package com.tibco.tibrv;

/** Stand-in for the Rendezvous class TibrvRvdTransport: sends into every listener inbox of the subject (not the maker's code). */

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TibrvRvdTransport extends TibrvTransport
{
    // Rises strictly per JVM (about microseconds since the epoch), so file names sort in send order
    private static final AtomicLong LAST_STAMP = new AtomicLong();

    /**
     * Ignores service, network and daemon and connects to nothing; Rendezvous connects to the rvd
     * daemon here and throws if it cannot.
     */
    public TibrvRvdTransport(String service, String network, String daemon) throws TibrvException
    {
    }

    @Override
    public void send(TibrvMsg msg) throws TibrvException
    {
        if (destroyed || msg == null || msg.getSendSubject() == null)
        {
            throw new TibrvException(destroyed ? "transport destroyed" : "message has no send subject");
        }
        long stamp = LAST_STAMP.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() * 1000));
        String name = String.format("%019d-%d.msg", stamp, ProcessHandle.current().pid());
        List<Path> inboxes;
        byte[] data;
        try (Stream<Path> dirs = Files.list(Tibrv.subjectDir(msg.getSendSubject())))
        {
            inboxes = dirs.filter(Files::isDirectory).collect(Collectors.toList());
            data = msg.toBytes();
        }
        catch (NoSuchFileException e)
        {
            return; // no listener: dropped
        }
        catch (IOException e)
        {
            throw new TibrvException("send to " + msg.getSendSubject() + " failed: " + e);
        }
        for (Path inbox : inboxes)
        {
            Path tmp = inbox.resolve("." + name + ".tmp");
            try
            {
                Files.write(tmp, data);
                Files.move(tmp, inbox.resolve(name), StandardCopyOption.ATOMIC_MOVE);
            }
            catch (IOException e)
            {
                // The listener went away meanwhile
                tmp.toFile().delete();
            }
        }
    }
}
