package PrineVel.Messaging;

/**
 * A property of a connector or of its business objects, as a MetaDataProxy hands it on.
 */
public class CwProperty
{
    /**
     * The class holds nothing but this notice string.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
