package PrineVel.PersistentServices;

/**
 * An output parameter of a stored procedure call: its position in the call (from 1) and its JDBC
 * type (java.sql.Types). PersistentSession.doService registers it before the call and stores the
 * value returned in it afterwards.
 */
public class StoredProcedureParam
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private int paramIndex;
    private int paramDataTypeJDBC;
    /**
     * Null until setParamValue stores the value returned.
     */
    private Object paramValue;

    /**
     * paramDataTypeJDBC is a java.sql.Types code, unlike the type name StoredProcedureOutParam
     * takes; paramIndex counts from 1.
     */
    public StoredProcedureParam(int paramIndex, int paramDataTypeJDBC)
    {
        this.paramIndex = paramIndex;
        this.paramDataTypeJDBC = paramDataTypeJDBC;
    }

    public int getParamIndex()
    {
        return paramIndex;
    }

    public int getParamDataTypeJDBC()
    {
        return paramDataTypeJDBC;
    }

    public Object getParamValue()
    {
        return paramValue;
    }

    public void setParamValue(Object paramValue)
    {
        this.paramValue = paramValue;
    }
}
