package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CxMsgHeader;
import PrineVel.Messaging.MsgDanglingMessageContextException;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * Reads messages by message id from one queue. The queue manager connection is made on a separate
 * thread, which the constructor waits on.
 */
public class CxMQAsyncAccess implements Runnable {
    public static final String copyrights = "Licensed Material - Property of Example Vendor. Version 4.1. All Rights Reserved.";

    private MQQueue getQueue;
    private String queueName;
    private MQQueueManager qMgr;
    private String connectorName;
    private String qMgrName;
    private String hostName;
    /**
     * Zero means no PORT was configured and the MQEnvironment port is not overridden.
     */
    private int port = 0;
    private String clientChannel;      
    private boolean asynchInitialized;      

    public CxMQAsyncAccess(String connectorName, String queueName) throws MsgDrvException {
	String port_num = null;

	// first get the required attributes from the config file
	try{
	    qMgrName = CxContext.config.getAttrValue("MESSAGING", "QUEUE_MANAGER");
	    hostName = CxContext.config.getAttrValue("MESSAGING", "HOST_NAME");
	    clientChannel = CxContext.config.getAttrValue("MESSAGING", "CLIENT_CHANNEL");
	}
	catch (CxConfigException exc) {
	    CxVector parms = new CxVector(1);
	    parms.addElement(connectorName);
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9043, 7,
								   parms,
								   exc.getMessage()));
	}
	try {
     	    port_num = CxContext.config.getAttrValue("MESSAGING", "PORT");
	    port = Integer.parseInt(port_num);
	}
        catch (CxConfigException e){
            port = 0;
        }
	catch(NumberFormatException exc) {
	    CxVector parms = new CxVector(4);
	    parms.addElement(qMgrName);
	    parms.addElement(clientChannel);
	    parms.addElement(hostName);
	    parms.addElement(port_num);
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9032, 7,
								 parms, exc.getMessage()));
	}

	this.connectorName = connectorName;
	this.queueName = queueName;
	this.asynchInitialized = false;
	// The connect thread is joined, not run in the background, so the constructor returns only
	// after run() has finished. asynchInitialized reports whether the connection succeeded.
	Thread t = new Thread(this, connectorName + "Async");
	t.start();
	// Wait to see if the asynch monitor connected properly
	try {
	    t.join();
	}catch (InterruptedException e) {};
	if (!asynchInitialized) {
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9043, 7,
								 connectorName));
	}
	// The queue is opened for both input and browse, so readThisEvent can browse a message and
	// removeEvent can later take it destructively.
	try{
	                // open the queue (input, browse)
	    getQueue = qMgr.accessQueue(queueName, MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_BROWSE | MQC.MQOO_FAIL_IF_QUIESCING, qMgrName, null, null);
	}
	catch (MQException exc) {
	    try {
		qMgr.disconnect();
	    }
	    catch (MQException me) {};
	    CxVector parms = new CxVector(1);
	    parms.addElement(connectorName);
	    throw new MsgDrvException(CxContext.msgs.generateMsg(9041, 7,
								 parms,
								 CxMQSession.getMQException(exc)));
	}
	
    }

    /**
     * Closes the queue and reconnects to the queue manager. After the first attempt, it retries up
     * to MAX_RETRIES more times (default 3), sleeping SLEEP seconds (default 60) between tries.
     * For example, the defaults can wait up to 180 seconds. Returns true only if the queue was
     * also reopened.
     */
    private boolean reconnect(){
	int i=0, maxRetries = 0, sleepTime=0;
	boolean status = true;


	// go through the hoops to try to re-open the queue
        try {
	    // A failure to close is ignored because the connection may already be gone.
	    getQueue.close();
	}
	catch (MQException me) {};
	// The old connection is let go before a new one replaces it.
	try {
	    qMgr.disconnect();
	}
	catch (MQException me) {};

        try {
            maxRetries = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "MAX_RETRIES"));
        }
        catch (Exception e) {
		maxRetries = 3;
	}

        try {
            sleepTime = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "SLEEP"));
        }
        catch (Exception e) {
		sleepTime = 60;
	}

        status = getQMgrConnection(qMgrName);  // first try
        while ((!status) && (i++ < maxRetries))  {
        	CxContext.log.logMsg(CxContext.msgs.generateMsg(9053, 5, (new Integer(i)).toString(), (new Integer(maxRetries)).toString()));
            try {
            	// sleep is static, so this pauses the calling thread.
            	Thread.currentThread().sleep(sleepTime * 1000); // multiply by 1000 because sleep takes milliseconds
            }
            catch (InterruptedException e) {
	    };
            status = getQMgrConnection(qMgrName);
        }

        if (status) {  // if reconnected to MQ Series, then try to re-open the queue
            try {
                getQueue = qMgr.accessQueue(queueName, (MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_BROWSE | MQC.MQOO_FAIL_IF_QUIESCING), qMgrName, null, null);
            }
	    catch (MQException me) {
		    status = false;
	    }
        }
        return status;
    }

    public void run() {
	try{
	    // set the MQSeries Environment variables for the implicit connection made to the Queue Manager
	    MQEnvironment.hostname = hostName;
	    if (port != 0) MQEnvironment.port = port;
	    MQEnvironment.channel = clientChannel;      

	    // A failed connection returns without setting the flag, and the constructor then throws.
	    if (!getQMgrConnection(qMgrName)) return;
	    // Connected, so set the flag for the initializing thread to continue

	    asynchInitialized = true;
	}catch (OutOfMemoryError e) {
	    try {
		CxContext.log.logMsg(e);
	    }
	    catch (OutOfMemoryError e2) {
	    }
	    // Exits the process after running out of memory. The loop is there because System.exit
	    // does not return normally.
	    while(true) {
		System.exit(-1);
	    }
	} catch (Throwable e) {
	    CxContext.log.logMsg(e);
	}
    }  

    /**
     * Destructively gets the message whose id is the context's message id.
     */
    public void removeEvent(MsgContext msgContext) throws MsgDrvException{
	MQGetMessageOptions mgmo = new MQGetMessageOptions();
	MQMessage dummyMessage = new MQMessage();

        dummyMessage.messageId = msgContext.getMsgContext();

	try {
	    getQueue.get(dummyMessage, mgmo);
	} catch(MQException exc) {
	    // some event has knocked the connection to MQ Series, try to reconnect.
            if ((exc.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE) || reconnect())        {
		try{
		    getQueue.get(dummyMessage, mgmo);
		} catch(MQException innerExc)    {
		    // if reason is that the message has been destructively read, then we don't complain
		    if (innerExc.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE) {}
		    else {
			throw new MsgDrvException(CxContext.msgs.generateMsg(9037, 7,
									     msgContext.getMsgContextAsHexString(),
									     connectorName,
									     "Connection to MQ lost; attempts to reconnect failed."));
		    }
		}
            }
	    else{
                throw new MsgDrvException(CxContext.msgs.generateMsg(9037, 7,
								     msgContext.getMsgContextAsHexString(),
								     connectorName,
								     "Connection to MQ lost; attempts to reconnect failed."));

	    }
	}
	dummyMessage = null;
    }

    public WIPObject readThisEvent(MsgContext msgContext) throws MsgDrvException{
	BusObjMsgObject msgObj = null;
	MsgUtil msUtil = new MsgUtil();
	CxMQMapping tmpMapping = new CxMQMapping();

        MQGetMessageOptions mgmo = new MQGetMessageOptions();
	// Browses from the start of the queue, so the message stays on the queue for removeEvent.
	mgmo.options = mgmo.options + MQC.MQGMO_BROWSE_FIRST;
        MQMessage dummyMessage = null;
        dummyMessage = new MQMessage();
        dummyMessage.messageId = msgContext.getMsgContext();

        // browse the message that matches the context's message id
	try {
	    getQueue.get(dummyMessage, mgmo);
	} catch(MQException exc){
	    // if the connection was knocked out, then we should try to re-connect to MQ Series
	    if (exc.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE){
		    // No message with this id is left on the queue, so the context is treated as dangling
		    // instead of as a connection fault.
		    throw new MsgDanglingMessageContextException(CxContext.msgs.generateMsg(9038, 1,
										     connectorName,
										     msgContext.getMsgContextAsHexString(),
										     CxMQSession.getMQException(exc)));
	    }
            if (reconnect())	{
                try {
                    getQueue.get(dummyMessage, mgmo);
                } catch(MQException e) {
		    throw new MsgDrvException(CxContext.msgs.generateMsg(9038, 7,
									 connectorName,
									 msgContext.getMsgContextAsHexString(),
									 CxMQSession.getMQException(e)));
                }
            }
	    else{
		// if we can't re-connect then we have a bigger problem, so pull out,
		throw new MsgDrvException(CxContext.msgs.generateMsg(9038, 7,
								     connectorName,
								     msgContext.getMsgContextAsHexString(),
								     CxMQSession.getMQException(exc)));	    
	    }
	}
		
	// first we get the "header" for the message
	CxMsgHeader header = tmpMapping.getHeader(dummyMessage);
	// The header must be read first, because it advances the message read position to the body.
	msgObj = (BusObjMsgObject) tmpMapping.mapToTypedMsg(dummyMessage, header);

	if ((MsgDriver.myTrace.isEnabled())) {
	    msUtil.traceRecoveredMsg(msgObj);
	}
	dummyMessage = null;
		
	return msgObj;
    }

    /**
     * Replaces qMgr on success. Only reason 2009 is retried, up to CxMQSession.MAX_CONNECT_TRIES
     * times, with a random pause under 500 ms between tries. Any other reason is logged, and the
     * method returns false.
     */
    public boolean getQMgrConnection(String qMgrName){
	int numTries = 0;
	boolean reconnected = false;

	while (!reconnected) {
	    try {
		qMgr = new MQQueueManager(qMgrName);
		reconnected = true;
	    } catch (MQException mqe) {
		if (mqe.reasonCode == MQC.MQRC_CONNECTION_BROKEN && numTries < CxMQSession.MAX_CONNECT_TRIES) {
		    numTries++;
		    // Wait a short random time (under .5 seconds) before trying to connect again,
		    // up to MAX_CONNECT_TRIES times
		    try {
			Thread.currentThread().sleep((int)(Math.random() * 500));
		    }catch (InterruptedException ie) {}
		    continue;
		} else {
		    // log an error, this monitor will be disabled
		    CxVector parms = new CxVector(1);
		    parms.addElement(connectorName);
		    CxContext.log.logMsg(CxContext.msgs.generateMsg(9004, 7,
								   parms,
								   CxMQSession.getMQException(mqe)));
		    break;
		}
	    }
	}
	return reconnected;
    }

}
