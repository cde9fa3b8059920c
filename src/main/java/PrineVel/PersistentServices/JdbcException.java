package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;

import java.sql.SQLException;

/**
 * Makes the message of a JDBC failure: the catalogue text of the message number, with the given
 * arguments first and the text of the SQLException (and of the exceptions chained to it) last.
 * The SQLException may be null, for a failure that JDBC did not report; its text is then empty.
 */
public class JdbcException
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The message with one argument, e.g. the accessor or data source concerned; a null argument
     * is left empty.
     */
    public static CxExceptionObject getException(SQLException e, int msgType, int msgNumber, String arg)
    {
        // A null argument becomes "" so every slot of the message gets a string; the SQL text is
        // always the last argument.
        return CxContext.msgs.generateMsg(msgNumber, msgType, (arg == null) ? "" : arg, getSqlText(e));
    }

    /**
     * The message with the arguments held in the vector.
     */
    public static CxExceptionObject getException(CxVector args, SQLException e, int msgType, int msgNumber)
    {
        CxVector all = new CxVector();
        // A null vector passes only the SQL text.
        if (args != null)
        {
            for (int i = 0; i < args.size(); i++)
            {
                Object arg = args.elementAt(i);
                all.addElement((arg == null) ? "" : arg);
            }
        }
        all.addElement(getSqlText(e));
        return CxContext.msgs.generateMsg(msgNumber, msgType, all);
    }

    // bounds the walk down the chain of exceptions, which a driver could make circular
    private static final int MAX_CHAINED = 10;

    private static String getSqlText(SQLException e)
    {
        StringBuilder text = new StringBuilder();
        int count = 0;
        // At most 10 exceptions are read, even if the chain is longer.
        for (SQLException next = e; next != null && count < MAX_CHAINED; next = next.getNextException(), count++)
        {
            // Two chained exceptions give e.g. "first (SQLState 08001); second".
            if (text.length() > 0)
                text.append("; ");
            text.append(next.getMessage());
            if (next.getSQLState() != null)
                text.append(" (SQLState ").append(next.getSQLState()).append(')');
        }
        // Empty for a null exception.
        return text.toString();
    }
}
