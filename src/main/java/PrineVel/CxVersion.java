/*
 * Parses and holds a three-part version as ints and orders versions by major, then minor, then
 * point. toString gives text that the String constructor parses back to an equal version.
 */
package PrineVel;

import PrineVel.Exceptions.CxVersionFormatException;

/**
 * A version "major.minor.point", ordered by its numbers.
 */
public class CxVersion implements Comparable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final CxVersion LATESTVERSION = new CxVersion(4, 0, 1);

    private int major;
    private int minor;
    private int point;

    public CxVersion(int major, int minor, int point)
    {
        this.major = major;
        this.minor = minor;
        this.point = point;
    }

    public CxVersion(String version) throws CxVersionFormatException
    {
        // Null becomes zero parts, so it fails the count check below. Surrounding spaces are
        // trimmed, so " 4.0.1 " parses, while "4.0" fails.
        String[] parts = (version == null) ? new String[0] : version.trim().split("\\.");
        try
        {
            // A wrong part count is routed through NumberFormatException, so every bad input
            // leaves by the same catch with message 94.
            if (parts.length != 3)
                throw new NumberFormatException(version);
            major = Integer.parseInt(parts[0]);
            minor = Integer.parseInt(parts[1]);
            point = Integer.parseInt(parts[2]);
        }
        catch (NumberFormatException e)
        {
            // The original text, which may be null, fills {1} of message 94.
            throw new CxVersionFormatException(CxContext.msgs.generateMsg(94, 6, version));
        }
    }

    public int compareTo(Object other)
    {
        // Anything other than a CxVersion throws ClassCastException.
        CxVersion v = (CxVersion) other;
        // Major decides first; for example, 3.9.9 is below 4.0.1 because 3 is less than 4.
        if (major != v.major)
            return Integer.compare(major, v.major);
        if (minor != v.minor)
            return Integer.compare(minor, v.minor);
        return Integer.compare(point, v.point);
    }

    public String toString()
    {
        return major + "." + minor + "." + point;
    }
}
