/*
 * Extends ProxySession with server-side calls: logging a typed message, setting application and
 * client domain states, listing subscriptions and keeping connections up. maintainConnection(int)
 * is the only one declared without TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

public interface ServerProxy extends ProxySession
{
   static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

         public void logMsg(String msg, int msgType) throws TransportException;
	public void setAppDomainState( int state ) throws TransportException;
	public void setClientDomainState( int state ) throws TransportException;
	public CwConnectorSubInfo[] getAllSubscriptions( ) throws TransportException;

   public void maintainConnection( int state );
   public void maintainAgentConnection( ) throws TransportException;
}
