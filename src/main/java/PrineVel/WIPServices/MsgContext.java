package PrineVel.WIPServices;

/**
 * Where a delivered message stands on its transport: the id of the message on its queue.
 */
public class MsgContext
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private byte[] context;

    public MsgContext(byte[] context)
    {
        this.context = context;
    }

    public byte[] getMsgContext()
    {
        return context;
    }

    public String getMsgContextAsHexString()
    {
        StringBuilder hex = new StringBuilder(context.length * 2);
        for (int i = 0; i < context.length; i++)
            hex.append(Character.forDigit((context[i] >> 4) & 0xF, 16)).append(Character.forDigit(context[i] & 0xF, 16));
        return hex.toString();
    }
}
