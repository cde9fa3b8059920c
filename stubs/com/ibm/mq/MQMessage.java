package com.ibm.mq;

/**
 * Stand-in for the MQ client class MQMessage: a byte buffer with a read position, a persistence and a
 * message id (not the maker's code).
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MQMessage
{
    public int persistence = MQC.MQPER_NOT_PERSISTENT;
    public byte[] messageId = new byte[24];

    private byte[] buf = new byte[64];
    private int length;
    private int pos;

    public MQMessage()
    {
    }

    /**
     * Writes always append, and reads keep their own position starting at 0. The MQ class has one
     * cursor shared by reads and writes, so reading there after writing needs a seek back.
     */
    public void writeInt(int v) throws IOException
    {
        write(ByteBuffer.allocate(4).putInt(v).array());
    }

    public void writeUTF(String s) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF(s);
        write(bytes.toByteArray());
    }

    /**
     * This stub always encodes ISO-8859-1, while the MQ class uses the message's character set.
     */
    public void writeString(String s) throws IOException
    {
        write(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    public void write(byte[] b) throws IOException
    {
        if (length + b.length > buf.length)
        {
            buf = Arrays.copyOf(buf, Math.max(buf.length * 2, length + b.length));
        }
        System.arraycopy(b, 0, buf, length, b.length);
        length += b.length;
    }

    public int readInt() throws IOException
    {
        return ByteBuffer.wrap(take(4)).getInt();
    }

    public String readUTF() throws IOException
    {
        ByteArrayInputStream in = new ByteArrayInputStream(buf, pos, length - pos);
        String s = new DataInputStream(in).readUTF();
        pos = length - in.available();
        return s;
    }

    public String readString(int count) throws IOException
    {
        return new String(take(count), StandardCharsets.ISO_8859_1);
    }

    public void readFully(byte[] b) throws IOException
    {
        System.arraycopy(take(b.length), 0, b, 0, b.length);
    }

    public int getMessageLength() throws IOException
    {
        return length;
    }

    public int getDataLength() throws IOException
    {
        return length - pos;
    }

    private byte[] take(int n) throws IOException
    {
        if (n < 0 || length - pos < n)
        {
            throw new EOFException();
        }
        byte[] b = Arrays.copyOfRange(buf, pos, pos + n);
        pos += n;
        return b;
    }

    /** All bytes of the message, for the queue. */
    byte[] data()
    {
        return Arrays.copyOf(buf, length);
    }

    /** Replaces the content with data read from a queue; read position 0. */
    void load(byte[] data)
    {
        buf = data;
        length = data.length;
        pos = 0;
    }
}
