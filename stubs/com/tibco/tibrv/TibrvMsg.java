/*
 * Stores fields in a list with only String and Integer values accepted, so add throws a
 * TibrvException for any other value type, unlike Rendezvous, whose TibrvMsg also takes types such
 * as doubles, byte arrays and nested messages.
 */
package com.tibco.tibrv;

/** Stand-in for the Rendezvous class TibrvMsg: named String and Integer fields and a send subject (not the maker's code). */

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TibrvMsg
{
    private final List<Map.Entry<String, Object>> fields = new ArrayList<>();
    private String sendSubject;

    /** Appends a field; as in Rendezvous, names may repeat and get returns the first. */
    public void add(String name, Object value) throws TibrvException
    {
        if (name == null || !(value instanceof String || value instanceof Integer))
        {
            throw new TibrvException("field " + name + ": only String and Integer values are supported");
        }
        fields.add(Map.entry(name, value));
    }

    public Object get(String name) throws TibrvException
    {
        return fields.stream().filter(f -> f.getKey().equals(name)).map(Map.Entry::getValue).findFirst().orElse(null);
    }

    public void setSendSubject(String subject) throws TibrvException
    {
        Tibrv.subjectDir(subject);
        sendSubject = subject;
    }

    public String getSendSubject()
    {
        return sendSubject;
    }

    /** Layout: subject ("" for none), field count, then per field name, tag 'I' or 'S' and value. */
    byte[] toBytes() throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writeString(out, sendSubject == null ? "" : sendSubject);
        out.writeInt(fields.size());
        for (Map.Entry<String, Object> field : fields)
        {
            writeString(out, field.getKey());
            out.writeByte(field.getValue() instanceof Integer ? 'I' : 'S');
            if (field.getValue() instanceof Integer)
            {
                out.writeInt((Integer) field.getValue());
            }
            else
            {
                writeString(out, (String) field.getValue());
            }
        }
        return bytes.toByteArray();
    }

    static TibrvMsg fromBytes(byte[] data) throws IOException
    {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        TibrvMsg msg = new TibrvMsg();
        String subject = readString(in);
        msg.sendSubject = subject.isEmpty() ? null : subject;
        for (int n = in.readInt(); n > 0; n--)
        {
            String name = readString(in);
            msg.fields.add(Map.entry(name, in.readByte() == 'I' ? (Object) in.readInt() : readString(in)));
        }
        return msg;
    }

    // Length and UTF-8 bytes, as writeUTF stops at 64 KB
    private static void writeString(DataOutputStream out, String s) throws IOException
    {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException
    {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
