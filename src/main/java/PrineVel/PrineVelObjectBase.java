/*
 * Abstract base for objects that convert to and from a StringMessage and print a text dump.
 * Subclasses supply the parsing, the writing and the attribute part of the dump, and the base
 * wraps these to keep a cached serialized length. That length is set from the characters consumed
 * while parsing and raised when a write produces more. It is recomputed by a sizing pass when it
 * is zero or when the dirty flag is set.
 */
package PrineVel;

public abstract class PrineVelObjectBase implements CxStringifiable {

    public final static String copyrights =
            "Licensed Material - Property of IBM " +
                    "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
                    "(C) Copyright IBM Corp. 1997-2002 " +
                    "- All Rights Reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or" +
                    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static String DUMP_FORMAT_HEADER = "PrineVelObjectBase Dump";
    protected static String DUMP_FORMAT_ATTRHDR = "Attributes: (Name, Type, Value)";
    protected static String DUMP_FORMAT_NEWLINE = "\n";
    protected static String DUMP_FORMAT_NAME = "Name: ";
    protected static String DUMP_FORMAT_VERB = "Verb: ";
    protected static String DUMP_FORMAT_NULL = "CxIgnore";
    protected static String DUMP_FORMAT_BLANK = "CxBlank";
    protected static String DUMP_FORMAT_COMMA = ", ";
    protected static String DUMP_FORMAT_TYPE = "Type: ";
    protected static String DUMP_FORMAT_DELTA = "Delta";
    protected static String DUMP_FORMAT_AFTERIMAGE = "AfterImage";



    protected static int DUMP_SIZE_ESTIMATE = 1024;

    protected static String HEADER_MARKER = "PrineVelObjectBase";

    protected static String NULL_MARKER = "null";
    protected static String CXNULL_MARKER = "CxNull";
    protected static String ONE_COUNT_MARKER = "1";
    protected static String ZERO_COUNT_MARKER = "0";

    protected static int SAFETY_MARGIN = 56;


    /**
     * Cached high-water mark of the serialized size; 0 means it is not yet known.
     */
    protected int stringifiedLength = 0;
    private boolean stringifiedDirtyFlag = false;

    public PrineVelObjectBase() {
    }


    public PrineVelObjectBase(StringMessage stringMessage) {
        // The length is how far the read position moved while the subclass parsed; for example,
        // moving from 40 to 160 gives 120.
        int currentPosition = stringMessage.getCurrentPosition();
        processFromStringMessage(stringMessage);
        int length = stringMessage.getCurrentPosition() - currentPosition;
        setStringifiedLength(length);
    }

    abstract protected void processFromStringMessage(StringMessage stringMsg);

    public String dump() {
        CxStringBuffer dump = new CxStringBuffer(estimateDumpSize());
        dump(dump);
        return dump.toString();
    }

    /**
     * Fixed order: header, then subclass attributes, then a tail that is empty unless overridden.
     */
    public void dump(CxStringBuffer dump) {
        processDumpHeader(dump);
        processDumpAttributes(dump);
        processDumpTail(dump);
    }

    protected void processDumpHeader(CxStringBuffer dump) {
        dump.append(DUMP_FORMAT_NEWLINE);
        dump.append(DUMP_FORMAT_HEADER);
    }

    abstract protected void processDumpAttributes(CxStringBuffer dump);

    protected void processDumpTail(CxStringBuffer dump) {
    }

    public StringMessage toStringMessage() {
        // Presizing calls getStringifiedLength, which may first run a full sizing pass, so a stale
        // or zero length costs an extra serialization.
        StringMessage outputStringMessage = new StringMessage(getStringifiedLength());
        toStringMessage(outputStringMessage);
        return outputStringMessage;
    }

    public void toStringMessage(StringMessage outputStringMessage) {
        // mode -2 writes into the string buffer, other modes into the message
        int currentOutputLength = outputStringMessage.getMode() == StringMessage.STRING_BUFFER_MODE ?
                outputStringMessage.getStringBufferLength() : outputStringMessage.getMessageLength();
        processToStringMessage(outputStringMessage);
        int outputLengthChange =
                (outputStringMessage.getMode() == StringMessage.STRING_BUFFER_MODE ?
                        outputStringMessage.getStringBufferLength() : outputStringMessage.getMessageLength())
                        - currentOutputLength;
        // The cache only grows: with 100 cached, a write adding 120 sets 120, but one adding 80
        // leaves 100.
        if (outputLengthChange > stringifiedLength) {
            setStringifiedLength(outputLengthChange);
        }
    }

    abstract protected void processToStringMessage(StringMessage stringMessage);

    protected int estimateDumpSize() {
        return DUMP_SIZE_ESTIMATE;
    }



    private void calculateAndSetStringifiedLength() {
        // Runs a write into a throwaway StringMessage built with -1 so that toStringMessage
        // records the produced length.
        toStringMessage(new StringMessage(-1));
    }

    public int getStringifiedLength() {
        // The sizing pass only raises a nonzero cache, so setting the dirty flag cannot make a
        // reported length smaller.
        if (stringifiedLength == 0 || getStringifiedDirtyFlag()) {
            calculateAndSetStringifiedLength();
            setStringifiedDirtyFlag(false);
        }
        return stringifiedLength;
    }

    public void setStringifiedLength(int strLength) {
        stringifiedLength = strLength;
    }

    public boolean getStringifiedDirtyFlag() {
        return (stringifiedDirtyFlag);
    }

    /**
     * Setting this true makes the next getStringifiedLength rerun the sizing pass, which then
     * clears the flag.
     */
    public void setStringifiedDirtyFlag(boolean flag) {
        stringifiedDirtyFlag = flag;
    }
}
