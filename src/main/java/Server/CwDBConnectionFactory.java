package Server;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.JdbcException;
import PrineVel.PersistentServices.PersistentSession;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * JDBC connections outside the connection cache, made through the drivers the server loaded.
 */
public class CwDBConnectionFactory
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Opens one connection to the URL as the user and closes it again; the driver is the one that
     * the URL's prefix selects (PersistentSession.getJdbcConnection). With loadDriver the driver
     * of the URL's database type is loaded first, as the server loads it at boot.
     */
    public static void testConnectionURL(String url, String username, String password, boolean loadDriver)
        throws InterchangeExceptions
    {
        // The connection stays null until one opens, so the finally block closes only a real
        // connection.
        Connection con = null;
        try
        {
            if (loadDriver)
            {
                // The driver must be loaded before getJdbcConnection can select it by the URL's
                // prefix.
                InterchangeServerMain.initJdbcDriver(ConnectionCache.getDBTypeFromJdbcConnName(url));
            }
            con = PersistentSession.getJdbcConnection(url, username, password);
            // a driver answers null to a URL it does not take
            if (con == null)
            {
                throw new PersistentSessionException(CxContext.msgs.generateMsg(37002, 6, url));
            }
        }
        catch (SQLException e)
        {
            // The message arguments are the URL and the user; the password is not among them.
            CxVector args = new CxVector(2);
            args.addElement(url);
            args.addElement(username);
            throw new PersistentSessionException(JdbcException.getException(args, e, 6, 37001));
        }
        catch (RuntimeException e)
        {
            // e.g. the driver of the URL was never loaded
            throw new PersistentSessionException(CxContext.msgs.generateMsg(37001, 6, url, username, e.toString()));
        }
        finally
        {
            if (con != null)
            {
                try
                {
                    // The connection is closed on success too; the test only asks whether one
                    // opens.
                    con.close();
                }
                catch (SQLException e)
                {
                    // the test is over; a failed close changes nothing
                }
            }
        }
    }
}
