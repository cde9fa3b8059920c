package PrineVel.Messaging;

/**
 * A subscription of a connector, as a ServerProxy hands it on.
 */
public class CwConnectorSubInfo
{
    /**
     * The class holds nothing but this notice string.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
