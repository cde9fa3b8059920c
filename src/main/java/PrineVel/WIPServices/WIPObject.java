package PrineVel.WIPServices;

/**
 * A work-in-progress object: a message that a session delivered and that is kept until its work
 * is done, on its queue or in persistent storage.
 */
public interface WIPObject
{
    /**
     * A marker type; it declares no methods beyond this constant.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
