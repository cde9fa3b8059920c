package PrineVel;

/**
 * A business object as connector code sees it.
 */
public interface BusinessObjectInterface
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
