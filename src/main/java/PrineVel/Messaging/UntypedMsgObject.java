/*
 * Wraps a message payload, magic id and name. It is built either from those fields or by parsing a
 * StringMessage, and serialize writes them back as one string separated by character 6.
 */
package PrineVel.Messaging;

import PrineVel.StringMessage;

public class UntypedMsgObject extends MsgObject
{

public static final String copyrights = "Licensed Material - Property of Acme Acme" +
                                        "(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                        "(C) Copyright Acme Corp. 1997-2002 - All Rights " +
                                        "Reserved. US Government Users Restricted Rights - " +
                                        "Use, duplication ordisclosure restricted " +
                                        "by GSA ADP Schedule Contract with Acme Corp.";

    private String                                name;

    /**
     * Field text must not contain this character, or the serialized fields split at the wrong
     * place.
     */
    public    static final char                   UNTYPED_DELIM      = (char) 6;

    public UntypedMsgObject(
        Object msg,
        String magic_id,
        String name
    )
    {
        super(msg, magic_id);
        this.name = name;
    }

    public UntypedMsgObject(StringMessage msg)
    {
        super(msg);
        // The name is the token after those the parent constructor reads, so the input order must
        // match serialize: payload, magic id, name.
        this.name = msg.nextToken();
    }

    public String getName() {
        return name;
    }

    public String serialize()
    {
        StringMessage msg = new StringMessage();
        msg.setDelimiter(UNTYPED_DELIM);
        // The payload must be a String here, or the cast throws ClassCastException.
        msg.appendField((String)getMsg());
        msg.appendField(getMagicId());
        msg.appendField(getName());

        return msg.toString();
    }
}
