package Connector;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Recovers the events of a connector that were delivered but not yet processed.
 */
public interface RecoveryProxy
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Controller.start calls this after accepting connections. An exception stops the connector
     * from becoming active.
     */
    void recoverEvents() throws InterchangeExceptions;
}
