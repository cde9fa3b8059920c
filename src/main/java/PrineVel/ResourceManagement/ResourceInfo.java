package PrineVel.ResourceManagement;

/**
 * A resource of the server, as a MetaDataProxy hands it on.
 */
public class ResourceInfo
{
    /**
     * The class holds no state; this constant is its only member.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
