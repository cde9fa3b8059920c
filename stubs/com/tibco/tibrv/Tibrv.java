package com.tibco.tibrv;

/** Stand-in for the Rendezvous class Tibrv: bus folder = system property tibrv.standin.dir or ~/tibrv (not the maker's code). */

import java.nio.file.Path;
import java.nio.file.Paths;

public class Tibrv
{
    public static final int IMPL_JAVA = 0;

    /**
     * Ignores the implementation argument, which in Rendezvous picks the native or Java library.
     */
    public static void open(int implementation) throws TibrvException
    {
        if (!busDir().toFile().mkdirs() && !busDir().toFile().isDirectory())
        {
            throw new TibrvException("cannot make bus folder " + busDir());
        }
    }

    /** Destroys this JVM's remaining listeners. */
    public static void close() throws TibrvException
    {
        for (TibrvListener listener : TibrvListener.LIVE)
        {
            listener.destroy();
        }
    }

    static Path busDir()
    {
        return Paths.get(System.getProperty("tibrv.standin.dir", System.getProperty("user.home") + "/tibrv"));
    }

    /** The folder of a subject; refuses names that would leave the bus folder. */
    static Path subjectDir(String subject) throws TibrvException
    {
        if (subject == null || subject.isEmpty() || subject.startsWith(".") || subject.endsWith(".")
            || subject.contains("..") || subject.contains("/") || subject.contains("\\"))
        {
            throw new TibrvException("invalid subject: " + subject);
        }
        return busDir().resolve(subject);
    }
}
