package PrineVel;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/**
 * The message catalogue. Each line of the file is a message number, a space and its text; {1},
 * {2}, ... in the text take the arguments of generateMsg in order. Lines starting with # are
 * comments.
 */
public class CxMsgFormat
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Indexed by message type: 1 and 5 are Info, 3 and 6 Error, 2 and 8 Warning. Any type outside
     * 0..9 is shown as Unknown.
     */
    private static final String[] TYPE_NAMES =
        { "Unknown", "Info", "Warning", "Error", "Trace", "Info", "Error", "Fatal Error", "Warning", "Internal Error" };

    private String fileName;
    private HashMap messages = new HashMap();

    /**
     * A catalogue that cannot be read leaves every number without text; generateMsg then says so
     * in the message it makes.
     */
    public CxMsgFormat(String fileName)
    {
        this.fileName = fileName;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                 new FileInputStream(fileName), StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                // Trimmed first, so a # or a number may follow leading spaces.
                line = line.trim();
                int space = line.indexOf(' ');
                // A line with no space, including a number on its own, is skipped.
                if (line.startsWith("#") || space < 0)
                    continue;
                // A first word that is not an integer skips the line without notice.
                try
                {
                    // A later line with the same number replaces the earlier one. Extra spaces
                    // after the number are dropped.
                    messages.put(Integer.valueOf(line.substring(0, space)), line.substring(space + 1).trim());
                }
                catch (NumberFormatException e)
                {
                }
            }
        }
        catch (IOException e)
        {
            CxLogging.logStdOut("Unable to read message file " + fileName + ": " + e.getMessage());
        }
    }

    public static String getTypeName(int msgType)
    {
        return (msgType >= 0 && msgType < TYPE_NAMES.length) ? TYPE_NAMES[msgType] : TYPE_NAMES[0];
    }

    /**
     * A CxVector among the arguments gives each of its elements as one argument.
     */
    public CxExceptionObject generateMsg(int msgNumber, int msgType, Object... args)
    {
        // For an unknown number, the arguments are dropped and the text says the number is
        // missing.
        String text = (String) messages.get(Integer.valueOf(msgNumber));
        if (text == null)
            return new CxExceptionObject(fileName, msgNumber, msgType,
                                         "Message " + msgNumber + " not found in message file " + fileName);

        // n counts across all arguments: a CxVector of two elements followed by a string fills
        // {1}, {2} and {3}.
        int n = 0;
        for (int i = 0; i < args.length; i++)
        {
            // A null argument is written as "null".
            List values = (args[i] instanceof CxVector) ? (CxVector) args[i] : List.of(String.valueOf(args[i]));
            for (Object value : values)
                text = text.replace("{" + (++n) + "}", String.valueOf(value));
        }
        return new CxExceptionObject(fileName, msgNumber, msgType, text);
    }

    /**
     * Free text always carries message number 0.
     */
    public CxExceptionObject generateMsg(String text, int msgType)
    {
        return new CxExceptionObject(fileName, 0, msgType, text);
    }
}
