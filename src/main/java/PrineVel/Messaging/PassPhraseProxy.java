/*
 * Declares a single pass phrase exchange that takes no arguments and may throw TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

public interface PassPhraseProxy {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public void exchangePassPhrase() throws TransportException;
}
