/*
 * Stand-in for the branded SQL Server JDBC driver, which cannot be had here, nor can a SQL Server
 * run. Its connections are ExtEmbeddedConnections that refuse every unlock code, so the licence
 * check of the code that uses them stays in force, and every other call fails.
 */
package com.ibm.crossworlds.jdbc.sqlserver;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerDriver implements java.sql.Driver
{
    private static final String PREFIX = "jdbc:ibm-crossworlds:sqlserver:";

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        return (Connection) Proxy.newProxyInstance(ExtEmbeddedConnection.class.getClassLoader(),
            new Class[] { ExtEmbeddedConnection.class },
            (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "unlock":
                        return Boolean.FALSE;
                    case "close":
                        // close does nothing and isClosed stays false afterwards, unlike a JDBC
                        // connection, which reports true once closed.
                        return null;
                    case "isClosed":
                        return Boolean.FALSE;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "locked connection to " + url;
                    default:
                        throw new SQLException("Connection is not unlocked");
                }
            });
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
