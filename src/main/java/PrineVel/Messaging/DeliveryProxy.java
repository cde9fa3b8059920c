/*
 * Adds to the ProxySession start and stop pair a call that delivers a business object given as a
 * string and returns an int.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

public interface DeliveryProxy extends ProxySession
{
   static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
	public int deliverBusObj(String busObj) throws TransportException;
}
