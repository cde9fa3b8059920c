/*
 * Declares the start and stop pair that DeliveryProxy, RequestProxy and ServerProxy inherit; both
 * may throw TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

public interface ProxySession {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public void createSession() throws TransportException;
    public void stopSession() throws TransportException;
}
