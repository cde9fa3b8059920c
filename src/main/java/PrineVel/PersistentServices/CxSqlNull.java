package PrineVel.PersistentServices;

/**
 * An SQL NULL value of a given data type, for a statement parameter. A plain Java null in the
 * parameter values is not bound; this is.
 *
 * The type is a data type code: 0 and 1 object, 2 integer, 3 float, 4 double, 5 to 7 string,
 * 8 long text, 9 binary.
 */
public class CxSqlNull
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private int typeNum;

    public CxSqlNull(int typeNum)
    {
        // Not checked against the codes 0 to 9; the value is kept as given.
        this.typeNum = typeNum;
    }

    public int getTypeNum()
    {
        return typeNum;
    }
}
