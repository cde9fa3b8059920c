/*
 * A plain Vector; CxMsgFormat.generateMsg spreads its elements as separate message arguments.
 */
package PrineVel;

import java.util.Vector;

public class CxVector extends Vector
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public CxVector()
    {
        super();
    }

    public CxVector(int initialCapacity)
    {
        super(initialCapacity);
    }
}
