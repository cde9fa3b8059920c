package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.Exceptions.MonitorException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.DeliveryProxy;
import PrineVel.Messaging.MQSeries.CxMQStatistics;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

public class EventMsgInterface implements ReceiverCallback, DeliveryProxy {
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * ListenQ is the queue name to listen for incoming messages
	 */
	protected String ListenQ;

	/**
	 * SendQ is the queue name to send messages to Interchange
	 */
	protected String SendQ;

	/**
	 * dvrSession is the request session
	 */
	protected DataCommSession dvrSession;

	/**
	 * agentBOM is a reference to the agent that processes the business objects
	 */
	protected Agent agentBOM;

	/**
	 * to represent the status of initialization(false if session is sucessfully created)
	 */
	private boolean initFailed = true;

	/**
	 * SENDBUSOBJ -represents sending a busobj to ICS from agent
	 */
	private static final int SENDBUSOBJ = 1;

	/**
	 * SENDSTATUS -represents sending status to ICS from agent
	 */
	private static final int SENDSTATUS = -1;

	/**
	 * FAILURE_EXIT_STATUS - represents the failure exit status
	 */
	private static int FAILURE_EXIT_STATUS = -1;

	
	//Statistics Handle
	private CxMQStatistics mqstats;

	/**
	 * Default constructor
	 */
	protected EventMsgInterface() {
	}

	public EventMsgInterface(Agent theAgent) {
		agentBOM = theAgent;
	}

	/**
	 * This method starts the queues.
	 */
	public void startQueues() throws MsgDrvException {
		startPublisher();
		dvrSession.subscribe(ListenQ, this);
	}

	/**
	 * Establishes a MQ Session. Creates a MQSession object and then starts the
	 * necessary queues.
	 * @exception TransportException Thrown in case of errors or exceptions.
	 */
	public void createSession() throws TransportException {
		if (!initFailed) return;
		try {
			// instantiate value of dvrSession
			initMessaging();

			// Start the MQ queues
			startQueues();
		} catch (MsgDrvException exc) {
			initFailed = true;
			throw new TransportException(exc.getExceptionObject());
		}
	}

	/**
	 * This routine instantiates the MQ driver and creates the MQsession.
	 */
	protected void initMessaging() throws MsgDrvException {
		ListenQ = AppEndConfig.getConfig().getConfigProp("ListenQueue");
		SendQ = AppEndConfig.getConfig().getConfigProp("SendQueue");
		dvrSession = new MsgDriver().createSession(AppEnd.getTheEnd().getConnectorName());
	}

	/**
	 * This method is invoked to start the Publisher.
	 */
	private void startPublisher() throws MsgDrvException {
		String sendMsg = CxContext.msgs.generateMsg(17053,
													5, SendQ).getFormattedMsg();
		agentBOM.logMsg(sendMsg, 5);
		try {
			dvrSession.publish(SendQ);
			initFailed = false;
		} catch (MsgDrvException exc) {
			initFailed = true;
			throw exc;
		}
	}

	/**
	 * This method is invoked as a call-back when a message is received. If we are
	 * active, it forwards the message to gotBusObj(). Otherwise it is ignored.
	 */
	public void receiverCallback(BusObjMsgObject busobj) {
		String content = (String) busobj.getMsg();
		String originID = busobj.getTag();
		boolean is_a_replay = false;

		// Check for transaction busobject
		if (busobj instanceof TransactionBusObjMsgObject) {
			is_a_replay = true;
		}

		// Act on the message or ignore it
		if (agentBOM.getConnState() != ConnStatus.INACTIVE) {
			gotBusObj(content, busobj.getMagicId(), is_a_replay, originID);
		} else {
			if (AppEndConfig.traceLevel >= 2) {
				agentBOM.trace("Business Object ignored - currently inactive.");
			}
		}
	}

	/**
	 * This method is invoked as a call-back when an UntypedMsgObject is received.
	 * The message is ignored and only traced.
	 */
	public void receiverCallback(UntypedMsgObject untypedObj) {
		String eventName = untypedObj.getName();
		if (AppEndConfig.traceLevel >= 2) {
			agentBOM.trace("Untyped Message ignored - " + eventName);
		}
	}

	/**
	 * This method is invoked as a call-back when a Business Object is received. It forwards the
	 * Object info to the connector (via DoVerbFor()) and then returns the result.
	 * @param content java.lang.String
	 * @param cookie java.lang.String
	 * @param isReplay boolean
	 * @param originID java.lang.String
	 */
	private void gotBusObj(String content,
						   String cookie,
						   boolean isReplay,
						   String originID) {
		StringBucket RetObject = new StringBucket(content);
		ReturnStatusDescriptor Rsd = null; //returned information
		Rsd = new ReturnStatusDescriptor();
		int status;

		if (AppEndConfig.traceLevel >= 3)
			agentBOM.trace("Received BusObj from Message Queue.");

		//Check to see if really ready to hand this to connector. 
		if (agentBOM.getConnState() == ConnStatus.INACTIVE) {
			// send a cancel - we have been inactive'd
			postAckWithCookie(Integer.toString(SENDSTATUS), cookie, null);

			String sendMsg = CxContext.msgs.generateMsg(17055,
														7, content)
				.getFormattedMsg();
			agentBOM.logMsg(sendMsg, 7);
			return;
		}

		// invoke the DoVerbFor method

		status = agentBOM.DoVerbFor(RetObject, cookie, isReplay, originID, Rsd);

		//Now get the result and cause it to be sent to Connector. 
		if (checkStatus(status, 6, "DoVerbFor()") == SENDSTATUS) {
			if (Rsd.getErrorString() == null || Rsd.getErrorString().equals("")) {
				// Error string is not available so don't mess with it.
				postAckWithCookie(Integer.toString(status), cookie, null);
			} else {
				postAckWithCookie(Integer.toString(status), cookie, Rsd);
			}

			if (AppEndConfig.traceLevel >= 3)
				agentBOM.trace("Returning Ack to Interchange for BusObj, Status from Connector: "
					+status);
		}
		else {
			if (AppEndConfig.traceLevel >= 3)
				agentBOM.trace("Returning BusObj to Interchange for BusObj, Status from Connector: "
							   + status);
			Rsd.setStatus(status);
			postBusObj(Rsd, RetObject.content, cookie);
		}

		if (status == -2) {
			System.exit(FAILURE_EXIT_STATUS);
		}
	}

	/**
	 * This method is invoked to post a Business Object down the sendQ in response to
	 * a request from Interchange.
	 * @param rsd PrineVel.ReturnStatusDescriptor
	 * @param content java.lang.String
	 * @param cookie java.lang.String
	 * @return int
	 */
	private int postBusObj(ReturnStatusDescriptor rsd,
						   String content,
						   String cookie) {
		if (AppEndConfig.traceLevel >= 3)
			agentBOM.trace("Posting BusObj to Interchange.");
		try {
			BusObjMsgObject busobj = new BusObjMsgObject(content, cookie);

			if (rsd.getErrorString() == null || rsd.getErrorString().equals(""))
				rsd.setErrorString("null");
			busobj.setReturnObj(rsd);
			dvrSession.send(busobj);
			
		} catch (MsgDrvException exc) {
			agentBOM.logMsg(exc.getMessage(), 6);
			agentBOM.terminate();
			System.exit(FAILURE_EXIT_STATUS);
		}
		return 0;
	}

	/**
	 * Deliver a Business Object as a result of a subscription.
	 * @param bao PrineVel.BusinessObject
	 * @return int
	 */
	public int deliverBusObj(BusinessObject bao) {
		String content = bao.toStringMessage().toString();

		// Call the lowest level version
		return postBusObj(content,"SubscriptionDelivery");
	}

	/**
	 * Deliver a Business Object as a result of a subscription.
	 * @param content java.lang.String
	 * @return int
	 */
	public int deliverBusObj(String content) {
		// Call the lowest level version
		return postBusObj(content,"SubscriptionDelivery");
	}

	/**
	 * This method sends a BusObj down the send queue to Interchange.
	 * @param content java.lang.String
	 * @param cookie java.lang.String
	 * @return int
	 */
	private int postBusObj(String content, String cookie) {
        String currSendQueue = null;
		if (AppEndConfig.traceLevel >= 3)
			agentBOM.trace("Posting BusObj to Interchange.");
		try {
			//create the bo
			BusObjMsgObject busobj = new BusObjMsgObject(content, cookie);
			
			// Add in return objects - used for error messages
			ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
			rsd.setErrorString("null");
			busobj.setReturnObj(rsd);
			
			// Poll If Current Queue Depth exceeds 90% of Max Depth
			mqstats = CxMQStatistics.getStatisticsHandle();
			currSendQueue = AppEndConfig.getConfig().getConfigProp("SendQueue");
			int currDepth = mqstats.getCurrDepth(currSendQueue);
			int maxDepth = mqstats.getMaxDepth(currSendQueue);
				
			while (currDepth >= (maxDepth*.9))
		    {
				  CxContext.log.logMsg("Poll Thread is Sleeping for 1 minute as current MQ Depth exceeds 90 percentile of Maximum Depth ");
				  Thread.currentThread().sleep(60*1000);
				  currDepth = mqstats.getCurrDepth(currSendQueue);
				  maxDepth = mqstats.getMaxDepth(currSendQueue);
		    } 	
			
			
			//send the bo
			dvrSession.send(busobj);
			
		} catch (MonitorException exc) {
			String sendMsg = CxContext.msgs.generateMsg(17052,
														7, currSendQueue, 
														exc.getMessage())
				.getFormattedMsg();
			agentBOM.logMsg(sendMsg, 7);
			return -1;
		}
		catch (InterruptedException exc) {
			String sendMsg = CxContext.msgs.generateMsg(17052,
														7, Thread.currentThread().toString(), 
														exc.getMessage())
				.getFormattedMsg();
			agentBOM.logMsg(sendMsg, 7);
			return -1;
		}	
		catch (MsgDrvException exc) {
			agentBOM.logMsg(exc.getMessage(), 6);
			agentBOM.terminate();
			System.exit(FAILURE_EXIT_STATUS);
		}
		return 0;
	}

	/**
	 * This method posts an acknowledgement object to Interchange when an error occurs in
	 * processing a business object.
	 * @param status java.lang.String
	 * @param cookie java.lang.String
	 * @param rsd PrineVel.ReturnStatusDescriptor
	 */
	private void postAckWithCookie(String status,
								   String cookie,
								   ReturnStatusDescriptor rsd) {
		if (AppEndConfig.traceLevel >= 3)
			agentBOM.trace("Posting Ack with cookie " + cookie + " to Interchange.");

		//Format ack as CxString.
		StringMessage strMessage = new StringMessage();
		strMessage.appendField("ACK");
		strMessage.appendField(status);

		try {
			if (rsd == null) {
				UntypedMsgObject untypedObj = new UntypedMsgObject(strMessage.
					toString()														   
				+"\u0003"+"ErrorMsgNotPresent", cookie, "ACK");
				dvrSession.send(untypedObj);
			} else {
				UntypedMsgObject untypedObj = new UntypedMsgObject(strMessage.
					toString()														
								+"\u0003"
				+"ErrorMsgPresent"										   	
								+"\u0003"
								+rsd.toStringMessage(), cookie, "ACK");
				dvrSession.send(untypedObj);
			}
		} catch (MsgDrvException exc) {
			agentBOM.logMsg(exc.getMessage(), 6);
			agentBOM.terminate();
			System.exit(FAILURE_EXIT_STATUS);
		}
	}

	/**
	 * Check the status to see if an error occured in processing the method. Send unexpected exceptions
	 * to the InterChange logs.
	 * @param status int
	 * @param severity int
	 * @param methodName java.lang.String
	 * @return int
	 */
	protected int checkStatus(int status, int severity, String methodName) {
		int retStatus = SENDSTATUS;

		if (status == 1
			|| status == -5) {
			retStatus = SENDBUSOBJ;
		}
		if (status < 0) {
			String sendMsg;
			switch (status) {
				case -5:
					sendMsg =
						CxContext.msgs.generateMsg(
							17057,
							5)
							.getFormattedMsg();
					agentBOM.logMsg(sendMsg, severity);
					break;
				case -3:
					sendMsg =
						CxContext.msgs.generateMsg(
							17059,
							severity,
							methodName)
							.getFormattedMsg();
					agentBOM.logMsg(sendMsg, severity);
					break;
				case -2:
					agentBOM.deactivate();
					break;
				case -1:
					break;
				default:
					sendMsg = CxContext.msgs.generateMsg(17060,
														 severity, methodName,
														 Integer.toString(status))
							.getFormattedMsg();
					agentBOM.logMsg(sendMsg, severity);
					break;
			}
			if (severity == 7) {
				System.exit(FAILURE_EXIT_STATUS);
			}
		}
		return retStatus;
	}

	//Placeholder required by the DeliveryProxy interface
	public void benchSync(Object it) {
	}

	//Placeholder required by the DeliveryProxy interface
	public void benchSync(Object it, boolean xn) {
	}

	/**
	 * This method is invoked to deactivate event processing that is to suspend sending
	 * and receiving of messages.
	 */
	public void deactivate() {
		dvrSession.suspendMessaging();
	}

	/**
	 * This method is invoked to activate event processing, that is to resume sending
	 * and receiving of messages.
	 */
	public void activate() {
		dvrSession.resumeMessaging();
	}

	/**
	 * Stopping the session is not supported; this always throws.
	 */
	public void stopSession() throws TransportException {
		throw new TransportException(null);
	}
}
