/*
 * Adds a format version to the shared message header; CxMQMapping writes it and compares it to
 * choose how the message body is encoded and decoded.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxVersion;
import PrineVel.Messaging.CxMsgHeader;

public class CxMQMsgHeader extends CxMsgHeader
{
    public static final String  copyrights = "Licensed Material - Property of Example Vendor. Version 4.0.1. All Rights Reserved.";

    /**
     * Left null by CxMQMapping.getHeader when the version text cannot be parsed.
     */
    public CxVersion formatVersion;

    public CxMQMsgHeader(int type, CxVersion formatVersion, String name, CxVersion msgVersion, String id){
	super(name, type, msgVersion, id);
	this.formatVersion = formatVersion;
    }

    /**
     * Defaults to CURR_MESSAGE_VERSION, which sends the body through CxMQMapping's UTF-8 byte
     * path.
     */
    public CxMQMsgHeader(String name, int type, CxVersion msgVersion, String id){
	this(type, CxMQMapping.CURR_MESSAGE_VERSION, name, msgVersion, id);
    }
}
