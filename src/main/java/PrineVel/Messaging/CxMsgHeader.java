package PrineVel.Messaging;

import PrineVel.CxVersion;

/**
 * The header of a message on the wire: its type (1 untyped, 2 business object, 3 transaction),
 * the name and version of what it carries, and its magic id.
 */
public class CxMsgHeader
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * CxMQSession.deliver treats 1 as untyped and every other value as a business object.
     */
    public int type;
    public String name;
    public CxVersion version;
    public String id;

    public CxMsgHeader(String name, int type, CxVersion version, String id)
    {
        this.name = name;
        this.type = type;
        this.version = version;
        this.id = id;
    }
}
