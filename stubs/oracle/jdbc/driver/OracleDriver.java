/*
 * Stand-in for the Oracle thin JDBC driver: no Oracle server can run here, so a URL
 * jdbc:oracle:thin:@host:port:SID is handed on to an H2 database in Oracle mode, one file database
 * per SID in the folder that system property oracle.standin.dir names (by default ~/oracle-h2).
 * AUTO_SERVER lets several processes share a database. As in Oracle, each user works in the
 * schema of its name. Host and port are ignored.
 */
package oracle.jdbc.driver;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements java.sql.Driver
{
    private static final String PREFIX = "jdbc:oracle:thin:";

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        String sid = url.substring(url.lastIndexOf(':') + 1);
        if (sid.isEmpty() || sid.indexOf('@') >= 0)
            throw new SQLException("No SID in " + url);
        File dir = new File(System.getProperty("oracle.standin.dir",
                                               System.getProperty("user.home") + File.separator + "oracle-h2"));
        String schema = "\"" + String.valueOf(info.getProperty("user")).toUpperCase() + "\"";
        return new org.h2.Driver().connect("jdbc:h2:" + new File(dir, sid).getAbsolutePath()
                                           + ";MODE=Oracle;AUTO_SERVER=TRUE;INIT=CREATE SCHEMA IF NOT EXISTS "
                                           + schema + "\\;SET SCHEMA " + schema, info);
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    /**
     * A fixed version 1.0, unlike the Oracle driver, which reports its own release.
     */
    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    /**
     * Oracle's driver answers true here.
     */
    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
