package com.tibco.tibrv;

/** Stand-in for the Rendezvous class TibrvListener: owns the inbox folder bus/subject/id (not the maker's code). */

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class TibrvListener
{
    // Live listeners of this JVM; Tibrv.close and a normal JVM exit remove their inboxes
    static final Set<TibrvListener> LIVE = ConcurrentHashMap.newKeySet();

    static
    {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> LIVE.forEach(TibrvListener::destroy)));
    }

    private final TibrvQueue queue;
    final TibrvMsgCallback callback;
    private final String subject;
    private final Path inbox;

    /**
     * The closure is ignored here; Rendezvous keeps it for the listener's getClosure.
     */
    public TibrvListener(TibrvQueue queue, TibrvMsgCallback callback, TibrvTransport transport,
        String subject, Object closure) throws TibrvException
    {
        if (queue == null || callback == null || transport == null)
        {
            throw new TibrvException("queue, callback and transport are required");
        }
        this.queue = queue;
        this.callback = callback;
        this.subject = subject;
        // Subjects are plain folder names here, so wildcards such as * and > match only that
        // literal name, unlike Rendezvous.
        inbox = Tibrv.subjectDir(subject).resolve(ProcessHandle.current().pid() + "-" + UUID.randomUUID());
        if (!inbox.toFile().mkdirs())
        {
            throw new TibrvException("cannot make inbox " + inbox);
        }
        LIVE.add(this);
        queue.register(this);
    }

    public void destroy()
    {
        if (!LIVE.remove(this))
        {
            return;
        }
        queue.unregister(this);
        // A sender may be adding a file meanwhile, so look again until the folder is gone
        for (int attempt = 0; attempt < 20 && Files.exists(inbox); attempt++)
        {
            try (Stream<Path> files = Files.list(inbox))
            {
                files.forEach(f -> f.toFile().delete());
                Files.deleteIfExists(inbox);
            }
            catch (IOException e)
            {
                // not empty yet or already gone
            }
        }
    }

    public String getSubject()
    {
        return subject;
    }

    /** The oldest complete message in the inbox, or null. */
    Path oldestMessage() throws IOException
    {
        try (Stream<Path> files = Files.list(inbox))
        {
            return files.filter(f -> !f.getFileName().toString().startsWith(".")).min(Path::compareTo).orElse(null);
        }
        catch (NoSuchFileException e)
        {
            return null;
        }
    }
}
