package PrineVel.PersistentServices;

import PrineVel.Exceptions.DBAccessorObjectException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * An accessor: an SQL statement registered on a session under a name, prepared on the session's
 * connection. A stored procedure call in JDBC escape syntax ({call p(?)} or {?= call f(?)}) is
 * prepared as a CallableStatement.
 */
public class DBAccessorObject
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    // {call name...} or {? = call name...}, in any case
    private static final Pattern STORED_PROCEDURE_CALL =
        Pattern.compile("^\\{\\s*(\\?\\s*=\\s*)?call\\s.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    // statements that change data or schema and give an update count, not rows
    private static final String[] UPDATE_KEYWORDS =
        { "INSERT", "UPDATE", "DELETE", "MERGE", "CREATE", "DROP", "ALTER", "TRUNCATE", "RENAME",
          "GRANT", "REVOKE", "COMMENT" };

    private String name;
    private String accessor;
    private Connection connection;
    private PreparedStatement stmtHandle;
    private boolean storedProcedureCall;
    private boolean update;
    private Date registrationDate;

    /**
     * Prepares the statement on the connection.
     *
     * @param name        the accessor's name
     * @param accessor    the SQL statement
     * @param connection  the session's connection
     * @param date        the registration date; null stands for now
     */
    public DBAccessorObject(String name, String accessor, Connection connection, Date date)
        throws DBAccessorObjectException
    {
        this.name = name;
        this.accessor = accessor;
        this.connection = connection;
        this.registrationDate = (date == null) ? new Date() : date;
        // Trimmed first, so "  {? = call f(?)}" with leading blanks or newlines is still taken as
        // a call.
        this.storedProcedureCall = STORED_PROCEDURE_CALL.matcher(accessor.trim()).matches();
        // A procedure call is never flagged as an update, even when it changes data. Only the
        // first word counts: "insert into t ..." is an update, "WITH x AS (...) INSERT ..." is
        // not.
        this.update = !storedProcedureCall && startsWithUpdateKeyword(accessor);
        try
        {
            // Preparing here makes a bad statement fail at registration rather than at first use.
            this.stmtHandle = prepare();
        }
        catch (SQLException e)
        {
            // Message 5507 names the accessor and carries the JDBC text.
            throw new DBAccessorObjectException(JdbcException.getException(e, 7, 5507, name));
        }
    }

    public String getName()
    {
        return name;
    }

    /**
     * The SQL statement.
     */
    public String getAccessor()
    {
        return accessor;
    }

    /**
     * The prepared statement. After the session has cleared it (setStmtHandle(null)), the statement
     * is prepared again on the connection, unless that connection is closed (then null).
     */
    public PreparedStatement getStmtHandle() throws SQLException
    {
        // Returns null, not an exception, when the connection is null or closed, so callers must
        // check the result.
        if (stmtHandle == null && connection != null && !connection.isClosed())
            stmtHandle = prepare();
        return stmtHandle;
    }

    public void setStmtHandle(PreparedStatement stmtHandle)
    {
        // The previous statement is not closed here.
        this.stmtHandle = stmtHandle;
    }

    public boolean isStoredProcedureCall()
    {
        return storedProcedureCall;
    }

    /**
     * True for a statement that changes data or schema (INSERT, UPDATE, DELETE, CREATE, DROP,
     * ALTER, ...): it is run for its update count.
     */
    public boolean isUpdate()
    {
        return update;
    }

    public Date getAccessorRegistrationDate()
    {
        return registrationDate;
    }

    private PreparedStatement prepare() throws SQLException
    {
        // The escape syntax needs a CallableStatement for OUT parameters and the "?=" return
        // value.
        if (storedProcedureCall)
            return connection.prepareCall(accessor);
        return connection.prepareStatement(accessor);
    }

    private static boolean startsWithUpdateKeyword(String sql)
    {
        String text = sql.trim();
        int end = 0;
        while (end < text.length() && Character.isLetter(text.charAt(end)))
            end++;
        // Locale.ROOT keeps "insert" matching "INSERT" in locales with other case rules, such as
        // Turkish.
        String keyword = text.substring(0, end).toUpperCase(Locale.ROOT);
        for (int i = 0; i < UPDATE_KEYWORDS.length; i++)
        {
            if (UPDATE_KEYWORDS[i].equals(keyword))
                return true;
        }
        return false;
    }
}
