/*
 * Declares a synchronous packet driver session: createSession registers a SyncDriverCallback, send
 * passes typed or untyped messages, maintainConnection and exchangePassPhrase each take an
 * UntypedMsgObject, and stopSession ends it; every method can throw TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

public interface PacketSyncDrvInterface {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

	public void createSession( SyncDriverCallback callback ) throws TransportException;
	public void stopSession() throws TransportException;

	public void send( BusObjMsgObject busObj ) throws TransportException;
	public void send( UntypedMsgObject msg ) throws TransportException;

	public void maintainConnection( UntypedMsgObject msg ) throws TransportException;

	public void exchangePassPhrase( UntypedMsgObject msg ) throws TransportException;
}
