package PrineVel;

/**
 * Base of the business objects and their containers. An attribute may hold the blank value or
 * the ignore value instead of a text; both are written to a message as their markers.
 */
public abstract class CxObjectBase extends PrineVelObjectBase
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Markers: each is written to a message instead of an attribute text.
     */
    public static final String BLANK_VALUE = "CxBlank";
    public static final String NULL_VALUE = "CxIgnore";

    public CxObjectBase()
    {
    }

    public CxObjectBase(StringMessage stringMessage)
    {
        super(stringMessage);
    }

    /**
     * True for the ignore value itself, and for no value at all.
     */
    public static boolean isIgnoreValue(Object value)
    {
        // Compares by identity. The constant, or the same literal elsewhere (literals are
        // interned), counts. An equal string built at runtime does not.
        return value == null || value == NULL_VALUE;
    }
}
