/*
 * Declares the operations of a messaging transport session: creating it on a destination,
 * publishing, subscribing with a ReceiverCallback, sending typed or untyped messages, dequeuing
 * and rereading WIP objects, recovering events, and suspending, resuming or stopping messaging.
 * MsgDriver picks an implementation from configuration and calls the three-argument createSession
 * before handing the session out.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.MsgDrvException;
import PrineVel.WIPServices.WIPObject;

public interface DataCommSession
{
   static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
	/**
	 * MsgDriver passes its duplicate flag and subscriber count here unchanged, so its one-argument
	 * path arrives as false and 0.
	 */
	public void createSession(String destination, boolean allowDuplicates, int initialSubscriberCount) throws MsgDrvException;
	public void createSession(String destination) throws MsgDrvException;
	public void publish(String destination )  throws MsgDrvException;
	public void subscribe(String source, ReceiverCallback callback) throws MsgDrvException;
	public void send(BusObjMsgObject bobj) throws MsgDrvException;
	public void send(UntypedMsgObject msg) throws MsgDrvException;
	public boolean supportsPeek();
	public boolean isPersistent();
	public void dequeueMsg(WIPObject wipObj) throws MsgDrvException;
	public WIPObject readThisWIPObject(WIPObject wipObj) throws MsgDrvException;
	public void recoverEvents() throws MsgDrvException;
	public Thread getListenerThread();
	public void suspendMessaging();
	public void resumeMessaging();
	public boolean getInitStatus();
	public void stopMessaging();

}
