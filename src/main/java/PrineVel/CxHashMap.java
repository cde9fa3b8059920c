package PrineVel;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in the order they were first put, allows null values, and enumerates
 * its keys like a Hashtable.
 */
public class CxHashMap extends LinkedHashMap
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Keys come in insertion order. A key that is put again keeps its first place.
     */
    public Enumeration keys()
    {
        return Collections.enumeration(keySet());
    }
}
