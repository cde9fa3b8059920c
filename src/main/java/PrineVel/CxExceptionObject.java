package PrineVel;

/**
 * One generated message: its number, its type (severity) and its text, as CxMsgFormat.generateMsg
 * makes it and the exceptions and the log carry it.
 */
public class CxExceptionObject
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String source;
    private int msgNumber;
    private int msgType;
    private String msg;

    public CxExceptionObject(String source, int msgNumber, int msgType, String msg)
    {
        this.source = source;
        this.msgNumber = msgNumber;
        this.msgType = msgType;
        this.msg = msg;
    }

    public String getMsg()
    {
        return msg;
    }

    public int getMsgNumber()
    {
        return msgNumber;
    }

    public int getMsgType()
    {
        return msgType;
    }

    /**
     * Gives "[Type: Error] [MsgID: 13] [Mesg: text]".
     */
    public String getFormattedMsg()
    {
        // The type name comes from CxMsgFormat.getTypeName, so a type outside 0..9 prints as
        // Unknown.
        return CxConstant.TYPE_PREFIX_STRING + CxMsgFormat.getTypeName(msgType) + CxConstant.CLOSE_BRACKET_STRING
            + CxConstant.MSG_ID_PREFIX_STRING + msgNumber + CxConstant.CLOSE_BRACKET_STRING
            + CxConstant.MSG_PREFIX_STRING + msg + "]";
    }

    /**
     * Gives the bracketed form, so string concatenation and the log show type, number and text.
     */
    public String toString()
    {
        return getFormattedMsg();
    }
}
