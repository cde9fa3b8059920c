package PrineVel;

/**
 * A message of delimited fields. Built empty, it is in string-buffer mode (-2) and fields are
 * appended to it; built from a text, it is in message mode (-1) and its fields are read in order
 * with nextToken. Each field ends with the delimiter.
 */
public class StringMessage
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final int MESSAGE_MODE = -1;
    public static final int STRING_BUFFER_MODE = -2;
    public static final char DEFAULT_DELIMITER = '\u0003';

    private int mode;
    private char delimiter = DEFAULT_DELIMITER;
    private StringBuilder buffer;
    private String message;
    private int position = 0;

    public StringMessage()
    {
        this(-1);
    }

    /**
     * expectedLength sizes the buffer; -1 leaves it to grow.
     */
    public StringMessage(int expectedLength)
    {
        mode = STRING_BUFFER_MODE;
        buffer = new StringBuilder(Math.max(expectedLength, 16));
    }

    public StringMessage(String message, String delimiter)
    {
        mode = MESSAGE_MODE;
        this.message = message;
        this.delimiter = delimiter.charAt(0);
    }

    /**
     * A message read with the default delimiter; the flag only tells this form from the others.
     */
    public StringMessage(String message, boolean parse)
    {
        this(message, String.valueOf(DEFAULT_DELIMITER));
    }

    public void setDelimiter(char delimiter)
    {
        this.delimiter = delimiter;
    }

    public void appendField(String field)
    {
        buffer.append(field).append(delimiter);
    }

    /**
     * The text up to the next delimiter, or to the end; null once the message is used up.
     */
    public String nextToken()
    {
        if (position >= message.length())
            return null;
        int end = message.indexOf(delimiter, position);
        if (end < 0)
            end = message.length();
        String token = message.substring(position, end);
        position = end + 1;
        return token;
    }

    public int getMode()
    {
        return mode;
    }

    public int getCurrentPosition()
    {
        return position;
    }

    public int getStringBufferLength()
    {
        return buffer.length();
    }

    public int getMessageLength()
    {
        return message.length();
    }

    /**
     * The size of the text in bytes, as it is written to a transport.
     */
    public int getSizeInBytes()
    {
        return toString().getBytes().length;
    }

    public String toString()
    {
        return (mode == STRING_BUFFER_MODE) ? buffer.toString() : message;
    }
}
