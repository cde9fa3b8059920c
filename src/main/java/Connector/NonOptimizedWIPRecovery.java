package Connector;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * The recovery of a connector whose transport keeps no work in progress on a queue. Its agent's
 * events are handed to the controller's consumer as they arrive, so none is left in progress.
 */
public class NonOptimizedWIPRecovery implements RecoveryProxy
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The controller is not kept, because nothing here uses it.
     */
    public NonOptimizedWIPRecovery(Controller controller)
    {
    }

    /**
     * There is nothing to recover, so this does nothing and never throws.
     */
    public void recoverEvents() throws InterchangeExceptions
    {
    }
}
