package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVector;

import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * Creates and opens a dynamic queue on the queue manager named in the messaging config, built from
 * a model queue chosen by the queue type.
 */
public class CxDynamicMQQueue {
    public static final String  copyrights = "Licensed Material - Property of Example Vendor. Version 4.0.1. All Rights Reserved.";

    private int queueType;

    // Consts for queueType parameter
    public static final int DYNAMIC_QUEUE_PERMANENT = 1;
    public static final int DYNAMIC_QUEUE_TEMPORARY = 2;

    /**
     * These connection settings are static, so every instance shares the values from the most
     * recent defineQ call.
     */
    private static String hostname;
    private static int port = 0;
    private static String channel;
    private static String qManager;

    private MQQueueManager qMgr;
    private com.ibm.mq.MQQueue queue;

    public CxDynamicMQQueue () {
    }
    
    public CxDynamicMQQueue (String qName, int qType) throws MQException, CxConfigException {
        defineQ (qName, qType);
    }

    public void defineQ (String qName, int qType) throws MQException,  
                                                                CxConfigException {
        String modelQ = null;
        String home = null;
        String fileSep = System.getProperty("file.separator");
        String filename;
        String portNum = null;

        home = System.getProperty("user.home");
        filename = home + fileSep + "InterchangeSystem.cfg";

        // Loads the global config from InterchangeSystem.cfg in the user's home directory before
        // any MESSAGING attributes are read.
        CxContext.setGlobalConfig(filename, CxContext.getInfrastructureVersion());

        try {
            // first get the required attributes from the config file
            qManager = CxContext.config.getAttrValue("MESSAGING", "QUEUE_MANAGER");
            hostname = CxContext.config.getAttrValue("MESSAGING", "HOST_NAME");
            channel = CxContext.config.getAttrValue("MESSAGING", "CLIENT_CHANNEL");
        }
        catch (CxConfigException exc){
            CxVector parms = new CxVector(1);
            parms.addElement("MQSERIES");
            throw new CxConfigException(CxContext.msgs.generateMsg(9001, 7,
                                                                   parms,
								   exc.getMessage()));
        }
        // PORT is optional: if it is absent, port stays 0 and the client port is left unchanged. A
        // PORT value that is present but not numeric is a config error.
        try{
            portNum = CxContext.config.getAttrValue("MESSAGING", "PORT");
            port = Integer.parseInt(portNum);
        }
        catch (CxConfigException e){
            port = 0;
        }
        catch(NumberFormatException exc) {
	    CxVector parms = new CxVector(4);
	    parms.addElement(qManager);
	    parms.addElement(channel);
	    parms.addElement(hostname);
	    parms.addElement(portNum);
            throw new CxConfigException(CxContext.msgs.generateMsg(9032, 7,
                                                                   parms,
								   exc.getMessage()));
        }

        // set the MQSeries Environment variables for the implicit connection made to the Queue Manager
        com.ibm.mq.MQEnvironment.hostname = hostname;
        // Skips the assignment when no port was configured, so the value already set on
        // MQEnvironment is kept.
        if (port != 0)  com.ibm.mq.MQEnvironment.port = port;
        com.ibm.mq.MQEnvironment.channel = channel;
    
        // Connects the client using the MQEnvironment hostname, port and channel, so those must be
        // set before this call.
        qMgr = new MQQueueManager (qManager);

        // create the queue object and define it (which is a dynamic queue creation operation)
        queueType = qType;

        // The queue is opened for inquire only.
        int oOptions  = MQC.MQOO_INQUIRE;

        switch (queueType) {
        case DYNAMIC_QUEUE_PERMANENT:
            modelQ = new String("IC_MODEL_PERM");
            break;
        case DYNAMIC_QUEUE_TEMPORARY:
            modelQ = new String("IC_MODEL_TEMP"); 
            break;
        default:
            break;
        }

        // Opening a model queue with a dynamic name creates the dynamic queue under the
        // upper-cased qName.
        try {
            queue = new MQQueue(qMgr, modelQ, oOptions, null, qName.toUpperCase(), null);
        } catch (MQException e) {
            qMgr.disconnect();
            throw e;
        }
    }

    /**
     * Closing with delete-purge only applies to permanent dynamic queues. The queue is always
     * closed before the queue manager is disconnected, which happens even when the close fails.
     */
    public void deleteQ (boolean delete) throws MQException {
        // if shutting down a PERMANENT queue and delete is true, then delete it now
        if ((queueType == DYNAMIC_QUEUE_PERMANENT) && delete)
            queue.closeOptions = MQC.MQCO_DELETE_PURGE;
        try {
            queue.close();
        } finally {
            qMgr.disconnect();
        }
    }
}
