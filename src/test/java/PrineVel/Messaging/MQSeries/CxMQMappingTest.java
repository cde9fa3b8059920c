package PrineVel.Messaging.MQSeries;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.ibm.mq.MQC;
import com.ibm.mq.MQMessage;

import PrineVel.CxContext;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;

/**
 * The MQ wire form of each message type and of each format version.
 */
public class CxMQMappingTest
{
    private static final String BODY = "BusinessObject\u0003Customer\u00031.0.0\u0003Create\u00032\u00037\u0003Zo\u00eb\u0003";

    private CxMQMapping mapping = new CxMQMapping();

    @Before
    public void setUp() throws Exception
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
    }

    private BusObjMsgObject typed(String magicId)
    {
        BusObjMsgObject bo = new BusObjMsgObject(BODY, magicId);
        ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
        rsd.setStatus(-1);
        rsd.setErrorString("failed");
        bo.setReturnObj(rsd);
        return bo;
    }

    private MQMessage header(int type, String formatVersion, String id) throws Exception
    {
        MQMessage msg = new MQMessage();
        msg.writeInt(type);
        msg.writeUTF(formatVersion);
        msg.writeUTF("Customer");
        msg.writeUTF("1.0.0");
        msg.writeUTF(id);
        return msg;
    }

    @Test
    public void businessObjectMessageKeepsHeaderBodyAndReturnStatus() throws Exception
    {
        MQMessage msg = (MQMessage) mapping.mapToMsg(typed("SubscriptionDelivery"));
        assertEquals(MQC.MQPER_PERSISTENT, msg.persistence);
        CxMQMsgHeader header = (CxMQMsgHeader) mapping.getHeader(msg);
        assertEquals(2, header.type);
        assertEquals("1.1.2", header.formatVersion.toString());
        assertEquals("Customer", header.name);
        assertEquals("1.0.0", header.version.toString());
        BusObjMsgObject read = (BusObjMsgObject) mapping.mapToTypedMsg(msg, header);
        assertFalse(read instanceof TransactionBusObjMsgObject);
        assertEquals(BODY, read.getMsg());
        assertEquals("SubscriptionDelivery", read.getMagicId());
        assertEquals("-1\u0004failed\u0004", read.getReturnObj().toStringMessage().toString());

        assertEquals(MQC.MQPER_NOT_PERSISTENT, ((MQMessage) mapping.mapToMsg(typed("Request"))).persistence);
    }

    @Test
    public void transactionMessageIsTypeThreeWithoutReturnStatus() throws Exception
    {
        MQMessage msg = (MQMessage) mapping.mapToMsg(new TransactionBusObjMsgObject(BODY, "Replay"));
        assertEquals(3, mapping.getMsgType(msg));
        msg = (MQMessage) mapping.mapToMsg(new TransactionBusObjMsgObject(BODY, "Replay"));
        BusObjMsgObject read = (BusObjMsgObject) mapping.mapToTypedMsg(msg, mapping.getHeader(msg));
        assertTrue(read instanceof TransactionBusObjMsgObject);
        assertEquals(BODY, read.getMsg());
        assertEquals("Replay", read.getMagicId());
    }

    @Test
    public void untypedMessageKeepsNameIdAndText() throws Exception
    {
        MQMessage msg = (MQMessage) mapping.mapToMsg(new UntypedMsgObject("ACK text", "Cookie", "ACK"));
        CxMQMsgHeader header = (CxMQMsgHeader) mapping.getHeader(msg);
        assertEquals(1, header.type);
        assertEquals("0.0.0", header.version.toString());
        UntypedMsgObject read = mapping.mapToUntypedMsg(msg, header);
        assertEquals("ACK", read.getName());
        assertEquals("Cookie", read.getMagicId());
        assertEquals("ACK text", read.getMsg());
    }

    /**
     * 1.1.1 writes the return status and two bytes a character; 1.1.0 has no return status and
     * writes the body as a string.
     */
    @Test
    public void olderFormatVersionsAreRead() throws Exception
    {
        MQMessage msg = header(2, "1.1.1", "Old");
        msg.writeUTF("5\u0004none\u0004");
        for (char c : BODY.toCharArray())
            msg.write(new byte[] { (byte) (c >> 8), (byte) c });
        BusObjMsgObject read = (BusObjMsgObject) mapping.mapToTypedMsg(msg, mapping.getHeader(msg));
        assertEquals(BODY, read.getMsg());
        assertEquals("none", read.getReturnObj().getErrorString());

        String latin = "BusinessObject\u0003Customer\u00031.0.0\u0003Create\u00032\u00037\u0003Zoe\u0003";
        msg = header(2, "1.1.0", "Older");
        msg.writeString(latin);
        read = (BusObjMsgObject) mapping.mapToTypedMsg(msg, mapping.getHeader(msg));
        assertEquals(latin, read.getMsg());
        assertEquals("Older", read.getMagicId());
        assertNull(read.getReturnObj().getErrorString());
    }

    @Test
    public void unknownTypesAreRefused() throws Exception
    {
        try
        {
            mapping.mapToMsg(new BusObjMsgObject("Container\u0003Customer\u00031.0.0\u0003", "Request"));
            fail();
        }
        catch (MsgDrvException e)
        {
            assertEquals(9017, e.getExceptionObject().getMsgNumber());
            assertTrue(e.getMessage().contains("MQSERIES"));
        }
        try
        {
            mapping.getMsgType(header(7, "1.1.2", "Odd"));
            fail();
        }
        catch (MsgDrvException e)
        {
            assertEquals(9010, e.getExceptionObject().getMsgNumber());
        }
    }
}
