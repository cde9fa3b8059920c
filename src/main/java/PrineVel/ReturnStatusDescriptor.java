package PrineVel;

/**
 * The outcome of a request that travels with its reply: a status code and an error text. Its
 * string form is the two fields, each ended by the delimiter \u0004.
 */
public class ReturnStatusDescriptor extends PrineVelObjectBase
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final char DELIMITER = '\u0004';

    private int status;
    private String errorString;

    public ReturnStatusDescriptor()
    {
    }

    public ReturnStatusDescriptor(StringMessage stringMessage)
    {
        super(stringMessage);
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getErrorString()
    {
        return errorString;
    }

    public void setErrorString(String errorString)
    {
        this.errorString = errorString;
    }

    protected void processFromStringMessage(StringMessage stringMsg)
    {
        stringMsg.setDelimiter(DELIMITER);
        status = Integer.parseInt(stringMsg.nextToken());
        errorString = stringMsg.nextToken();
    }

    protected void processToStringMessage(StringMessage stringMessage)
    {
        stringMessage.setDelimiter(DELIMITER);
        stringMessage.appendField(Integer.toString(status));
        stringMessage.appendField(errorString);
    }

    protected void processDumpAttributes(CxStringBuffer dump)
    {
        dump.append(DUMP_FORMAT_NEWLINE).append("Status: ").append(status);
        dump.append(DUMP_FORMAT_COMMA).append("Error: ").append(String.valueOf(errorString));
    }
}
