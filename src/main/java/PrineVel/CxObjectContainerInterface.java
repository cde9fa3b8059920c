package PrineVel;

/**
 * A container of business objects of one spec, as connector code sees it.
 */
public interface CxObjectContainerInterface
{
    /**
     * Declares no methods; CxObjectContainer implements it.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
