package PrineVel;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log. Each message is one line, "[Time: t] [System: s] [Thread: n] [Type: ...] [MsgID: ...]
 * [Mesg: ...]", appended to the log file, or written to standard output when there is no file.
 */
public class CxLogging
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private static final String SYSTEM_NAME = "Server";

    private PrintWriter out;

    /**
     * A null file name, or a file that cannot be opened, logs to standard output.
     */
    public CxLogging(String logFileName)
    {
        if (logFileName != null)
        {
            try
            {
                // Opened for appending, so each run adds to the existing file. Autoflush pushes
                // out every println at once.
                out = new PrintWriter(new FileWriter(logFileName, true), true);
            }
            catch (IOException e)
            {
                // This goes to standard output because the log writer does not exist yet.
                logStdOut("Unable to open log file " + logFileName + ": " + e.getMessage());
            }
        }
        // Also reached when the file could not be opened.
        if (out == null)
            out = new PrintWriter(System.out, true);
    }

    public static void logStdOut(String msg)
    {
        System.out.println(msg);
    }

    public static String getExceptionString(Throwable e)
    {
        StringWriter s = new StringWriter();
        // Writes the whole trace, including any causes, over several lines.
        e.printStackTrace(new PrintWriter(s));
        return s.toString();
    }

    /**
     * The exception's class and message, without where it was thrown.
     */
    public static String getExceptionStringWithoutStackTrace(Throwable e)
    {
        return e.toString();
    }

    public void logMsg(String msg)
    {
        write(SYSTEM_NAME, msg);
    }

    public void logMsg(CxExceptionObject msg)
    {
        write(SYSTEM_NAME, msg.getFormattedMsg());
    }

    public void logMsg(Throwable e)
    {
        // The only kind of entry that spans several lines, because it carries the stack trace.
        write(SYSTEM_NAME, getExceptionString(e));
    }

    /**
     * Logs a message of the given number and type for the named system, e.g. a server or a
     * connector.
     */
    public void logMsg(int msgNumber, String systemName, int msgType, String msg)
    {
        // The system name is both the source of the message object and the System field of the
        // line.
        write(systemName, new CxExceptionObject(systemName, msgNumber, msgType, msg).getFormattedMsg());
    }

    /**
     * Synchronized so that lines from concurrent threads on one logger never interleave. A new
     * SimpleDateFormat is made each time, since one instance is not safe to share between threads.
     */
    private synchronized void write(String systemName, String text)
    {
        out.println(CxConstant.TIME_PREFIX_STRING
                    + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date())
                    + CxConstant.SYSTEM_PREFIX_STRING + systemName + CxConstant.CLOSE_BRACKET_STRING
                    + CxConstant.THREAD_NAME_PREFIX_STRING + Thread.currentThread().getName()
                    + CxConstant.CLOSE_BRACKET_STRING + text);
    }
}
