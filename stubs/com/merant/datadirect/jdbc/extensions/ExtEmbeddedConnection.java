/*
 * Stand-in for the connection type of the branded (embedded) JDBC driver, which cannot be had
 * here: a connection that must be unlocked with the brand's code before use.
 */
package com.merant.datadirect.jdbc.extensions;

public interface ExtEmbeddedConnection extends java.sql.Connection
{
    boolean unlock(String unlockCode);
}
