package JalvoDor;

import PrineVel.BusinessObjectInterface;
import PrineVel.ReturnStatusDescriptor;

/**
 * What a connector written in Java implements: the class that the connector's config names in
 * ConnectorClass, made by the agent with its no-argument constructor.
 */
public interface JavaConnector
{
    /**
     * Agent.DoVerbFor copies the object back to the caller only on 1 and -5. Other statuses return
     * the request text or rsd's error string.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Carries out the verb of the request object on the application. It returns 1 when the
     * object holds the answer, -5 when it holds the answer but values changed, -1 when the verb
     * failed (with the reason in the return status's error string); -2 stops the agent, and -3
     * or any other value is logged.
     */
    int doVerbFor(BusinessObjectInterface busObj, ReturnStatusDescriptor rsd);
}
