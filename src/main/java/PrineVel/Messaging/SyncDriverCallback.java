/*
 * Declares the receive callback with one overload for business-object messages and one for untyped
 * messages. Each returns an int status and may throw TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

public interface SyncDriverCallback
{

    public static final String copyrights =
        "Licensed Material - Property of Acme Acme" +
        "(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
        "(C) Copyright Acme Corp. 1997-2002 - All Rights " +
        "Reserved. US Government Users Restricted Rights - " +
        "Use, duplication ordisclosure restricted " +
        "by GSA ADP Schedule Contract with Acme Corp.";

    public int receiverCallback(BusObjMsgObject msg)
        throws TransportException;

    public int receiverCallback(UntypedMsgObject msg)
        throws TransportException;
}
