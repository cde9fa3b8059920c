package PrineVel.Messaging.MQSeries;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CxMsgHeader;
import PrineVel.Messaging.MessageMapping;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import com.ibm.mq.MQC;
import com.ibm.mq.MQMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

public class CxMQMapping implements MessageMapping {
    public static final String  copyrights = "Licensed Material - Property of Example Vendor. Version 4.0.1. All Rights Reserved.";
    public static final CxVersion CURR_MESSAGE_VERSION = new CxVersion(1, 1, 2);
    public static final CxVersion OLD_MESSAGE_VERSION = new CxVersion(1, 1, 1);
    public static final CxVersion RETSTAT_AND_BYTE_VERSION = new CxVersion(1, 1, 0);

    public Object mapToMsg(BusObjMsgObject busObjMsg) throws MsgDrvException {
    	MQMessage mqMsg = null;
	String typeString = null;
	CxVersion addInVer = null;
	String busObjName = null;

	//set up the message
	mqMsg = new MQMessage();

	// the message is persistent if the magic ID of the busObjMsg is "SubscriptionDelivery"
	if (busObjMsg.getMagicId().equals("SubscriptionDelivery")) mqMsg.persistence = MQC.MQPER_PERSISTENT;

	//List the tokens that are stored in the message.	
	StringTokenizer nxtToken = new StringTokenizer((String) busObjMsg.getMsg(), "\u0003");
	typeString = nxtToken.nextToken();
	busObjName = nxtToken.nextToken();
	try{
	    addInVer = new CxVersion(nxtToken.nextToken());
	}catch (CxVersionFormatException cvfe) {
	    addInVer = null;
	}

	if (busObjMsg instanceof TransactionBusObjMsgObject) {
	    // message type 3: transaction metadata
	    CxMQMsgHeader msgHeader = new CxMQMsgHeader(3, this.CURR_MESSAGE_VERSION, busObjName, addInVer, busObjMsg.getMagicId());
	    // put out the message header
	    putHeader(mqMsg, msgHeader);
	    try{
		putTypedData(busObjMsg, mqMsg, msgHeader);
	    }
	    catch (IOException ioe) {
		throw new MsgDrvException(CxContext.msgs.generateMsg(9014, 8,
								     ioe.toString()));
	    }
	}else if (typeString.equals("BusinessObject")){
	    // message type 2: typed message
	    CxMQMsgHeader msgHeader = new CxMQMsgHeader(2, this.CURR_MESSAGE_VERSION, busObjName, addInVer, busObjMsg.getMagicId());
	    // put out the message header
	    putHeader(mqMsg, msgHeader);
	    // put out the rest of the fields posed through this interface
	    try {
		putTypedData(busObjMsg, mqMsg, msgHeader);
	    }
            catch (IOException ioe){
		throw new MsgDrvException(CxContext.msgs.generateMsg(9014, 8,
								     ioe.toString()));
            }
	}
	else{
            CxVector parms = new CxVector(2);
	    parms.addElement(typeString);
	    parms.addElement("MQSERIES");
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9017, 6,
								 parms));
	}
	return mqMsg;
    }
    
    public Object mapToMsg(UntypedMsgObject untypedMsg) throws MsgDrvException {
	MQMessage outMQMsg = null;

        // set up message
	outMQMsg = new MQMessage();

	// put out the message header (message type 1: free form)
	CxVersion tmpVersion = new CxVersion(0, 0, 0);
	CxMQMsgHeader msgHeader = new CxMQMsgHeader(1, this.CURR_MESSAGE_VERSION, untypedMsg.getName(), tmpVersion, untypedMsg.getMagicId());
	putHeader(outMQMsg, msgHeader);

	try {
            outMQMsg.writeUTF((String) untypedMsg.getMsg());
	} catch (IOException ioe) {
	    CxVector parms = new CxVector(3);
	    parms.addElement(untypedMsg.getName());
	    parms.addElement("MQSERIES");
	    parms.addElement((String) untypedMsg.getMsg());
	    parms.addElement(ioe.toString());
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9018, 6,
								 parms));
	}
	return outMQMsg;
    }
    
    public int getMsgType(Object inMsg) throws MsgDrvException {
	int msgType;

	CxMsgHeader msgHeader = getHeader((MQMessage) inMsg);

	// once we have the header, the type must be typed (2), free form (1) or transaction metadata (3)
    	if ((msgHeader.type == 2) || (msgHeader.type == 1) || (msgHeader.type == 3)) msgType = msgHeader.type;
	else throw new MsgDrvException (CxContext.msgs.generateMsg(9010, 8, Integer.toString(msgHeader.type)));

	return msgType;
    }

    public UntypedMsgObject mapToUntypedMsg(Object inMsg, CxMsgHeader msgHeader) throws MsgDrvException {
	UntypedMsgObject untypedMsg = null;
	MQMessage mqMsg = (MQMessage) inMsg;

        String newString = null;
	try{
            newString = mqMsg.readUTF();
            untypedMsg = new UntypedMsgObject(newString, msgHeader.id, msgHeader.name);
	}
        catch (IOException ioe){
            CxVector parms = new CxVector(2);
            parms.addElement(msgHeader.name);
	    parms.addElement("MQSERIES");
	    parms.addElement(ioe.toString());
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9012, 8,
								 parms));
    	}

	return untypedMsg;
    }
    
    public MsgObject mapToTypedMsg(Object inMsg, CxMsgHeader msgHeader) throws MsgDrvException {
	BusObjMsgObject busObjMsg = null;
	String myVtd = null;
	ReturnStatusDescriptor rs = null;
	MQMessage mqMsg = (MQMessage) inMsg;
	CxMQMsgHeader myMsgHeader = (CxMQMsgHeader) msgHeader;
	byte[] tmpByteArray = null;

	try{
	    // if this is a typed message, then get the associated return status info
	    if (msgHeader.type == 2) {
		if (myMsgHeader.formatVersion.compareTo(RETSTAT_AND_BYTE_VERSION) == 0) rs = new ReturnStatusDescriptor();
		else if (myMsgHeader.formatVersion.compareTo(OLD_MESSAGE_VERSION) == 0) {
		    String newReturnString = mqMsg.readUTF();
		    StringMessage tmpMsg = new StringMessage(newReturnString, "\u0004");
		    rs = new ReturnStatusDescriptor(tmpMsg);
		}else if (myMsgHeader.formatVersion.compareTo(CURR_MESSAGE_VERSION) == 0){
		    String newReturnString = mqMsg.readUTF();
		    StringMessage tmpMsg = new StringMessage(newReturnString, "\u0004");
		    rs = new ReturnStatusDescriptor(tmpMsg);
		}
	    }
	}
	catch (IOException eio) {
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9019, 8,
								 "MQSERIES", eio.toString()));
	}
	// set up the message and read the typed data from the message
	if (myMsgHeader.formatVersion.compareTo(RETSTAT_AND_BYTE_VERSION) == 0){
	    try{
		myVtd = mqMsg.readString(mqMsg.getDataLength());
	    }catch (IOException ioe){
                throw new MsgDrvException(CxContext.msgs.generateMsg(9019, 8,
								     "MQSERIES", ioe.toString()));

	    }
	}
	else if (myMsgHeader.formatVersion.compareTo(OLD_MESSAGE_VERSION) == 0){
	    // read it from the stream...
	    try{
		tmpByteArray = new byte[mqMsg.getDataLength()];
		mqMsg.readFully(tmpByteArray);
	    }catch (IOException ioe) {
                throw new MsgDrvException(CxContext.msgs.generateMsg(9019, 8,
								     "MQSERIES", ioe.toString()));
	    }
	    myVtd = getStringFromStream(tmpByteArray);
	}
	else{
	    // read it as a byte array
	    try {
		tmpByteArray = new byte[mqMsg.getDataLength()];
		mqMsg.readFully(tmpByteArray);
	    }catch (IOException ioe) {
                throw new MsgDrvException(CxContext.msgs.generateMsg(9019, 8,
								     "MQSERIES", ioe.toString()));
	    }
	    myVtd = getStringFromStreamUsingJava(tmpByteArray);
	}

	// set the return object
	if (msgHeader.type == 2) {
	    busObjMsg = new BusObjMsgObject(myVtd, msgHeader.id);
	    busObjMsg.setReturnObj(rs);
	} else if (msgHeader.type == 3) {
	    busObjMsg = new TransactionBusObjMsgObject(myVtd, msgHeader.id);
	}
	else{
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9010, 8,
								 Integer.toString(msgHeader.type)));
	}
	return busObjMsg;
    }
    
    private final void putHeader(Object outMsg, CxMQMsgHeader msgHeader) throws MsgDrvException {
        MQMessage mqMsg = (MQMessage) outMsg;

	try{
            mqMsg.writeInt(msgHeader.type);
            mqMsg.writeUTF(msgHeader.formatVersion.toString());
            mqMsg.writeUTF(msgHeader.name);
            mqMsg.writeUTF(msgHeader.version.toString());
	    mqMsg.writeUTF(msgHeader.id);
	}
	catch (IOException ioe){
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9015, 8,
								 ioe.toString()));
    	}
    }

    // put out the "typedData", or the contents of the body text
    private final void putTypedData(BusObjMsgObject busObjMsg, MQMessage mqMsg, CxMQMsgHeader msgHeader) throws IOException {
	// if it is a typed message, then we need to send the return status descriptor and body text
	if ((msgHeader.type == 2) && (msgHeader.formatVersion.compareTo(OLD_MESSAGE_VERSION) >= 0)) {
	    mqMsg.writeUTF(busObjMsg.getReturnObj().toStringMessage().toString());
	}
        if (msgHeader.formatVersion.compareTo(RETSTAT_AND_BYTE_VERSION) == 0) mqMsg.writeString((String) busObjMsg.getMsg());
	else if (msgHeader.formatVersion.compareTo(OLD_MESSAGE_VERSION) == 0) mqMsg.write(getByteStream((String) busObjMsg.getMsg()));
	else mqMsg.write(getByteStreamUsingJava((String) busObjMsg.getMsg()));
    }

    // translate a string into a byte stream
    private byte[] getByteStream(String msgBody) {
        int strLen = msgBody.length();
        int retLen = strLen * 2;
        byte[] retStrArr = new byte[retLen];

        for (int j = 0,  i = 0;  j < retLen;  j++,  i++) {
            retStrArr[j++] = (byte) (msgBody.charAt(i) >> 8);
            retStrArr[j] = (byte) msgBody.charAt(i);
        }

        return retStrArr;
    }

    // UTF-8 on both sides, so processes with other default charsets read the same text
    private byte[] getByteStreamUsingJava(String msgBody){
	return msgBody.getBytes(StandardCharsets.UTF_8);
    }

    private String getStringFromStreamUsingJava(byte[] msgBody){
	return new String(msgBody, StandardCharsets.UTF_8);
    }

    // translate a byte stream into a string
    private String getStringFromStream(byte[] msgBody){
	int j = msgBody.length;
	char[] retStrArr = new char[j / 2];

	for (int i = 0,  k = 0;  k < j;)
	    retStrArr[i++] = 
		( char )( ( ( msgBody[ k++ ] & 0xFF ) << 8 ) + ( msgBody[ k++ ] & 0xFF ) );

	return new String(retStrArr);
    }

    // get the actual msg header out of the beginning of the message
    public final CxMsgHeader getHeader(Object inMsg) throws MsgDrvException
    {	  
	MQMessage mqMsg = (MQMessage) inMsg;

	try{
	    int incomingMsgType = mqMsg.readInt();
	    String formatVer = mqMsg.readUTF();
	    String busObj = mqMsg.readUTF();

            String addinVersion = mqMsg.readUTF();
	    String inboundMsgId = mqMsg.readUTF();
	    CxVersion tmpMsgVersion = null;
	    CxVersion tmpFormatVer = null;

	    try {
		tmpMsgVersion = new CxVersion(addinVersion);
		tmpFormatVer = new CxVersion(formatVer);
	    }
	    catch (CxVersionFormatException cvfe) {
		tmpMsgVersion = null;
		tmpFormatVer = null;
		//leaving the versions null to indicate that the versions are unknowable
	    }
	    return new CxMQMsgHeader(incomingMsgType, tmpFormatVer, busObj, tmpMsgVersion, inboundMsgId);
	}
	catch (IOException ioe){
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9016, 8,
								 ioe.toString()));
    	}
    }
}
