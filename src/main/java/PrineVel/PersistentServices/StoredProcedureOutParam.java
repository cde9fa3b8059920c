package PrineVel.PersistentServices;

/**
 * An output parameter of a stored procedure call given by its SQL type name (INTEGER, NUMBER,
 * FLOAT, DOUBLE, VARCHAR, VARCHAR2, DATE): its position in the call (from 1) and its type.
 * PersistentSession.doService registers it before the call and stores the value returned in it
 * afterwards.
 */
public class StoredProcedureOutParam
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private int parameterIndex;
    private String dataType;
    /**
     * Null until setValue stores the result after the call.
     */
    private Object value;

    /**
     * parameterIndex counts from 1; dataType is a SQL type name such as VARCHAR2, not a
     * java.sql.Types code.
     */
    public StoredProcedureOutParam(int parameterIndex, String dataType)
    {
        this.parameterIndex = parameterIndex;
        this.dataType = dataType;
    }

    public int getParameterIndex()
    {
        return parameterIndex;
    }

    public String getDataType()
    {
        return dataType;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }
}
