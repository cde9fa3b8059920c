/*
 * Keeps one SSLContext per instance and hands out plain or TLS client and server sockets, chosen
 * by scheme. The constructor starts from the JVM's default context. setKeyStore replaces that
 * context with one built from a key store, so it has to run before the https sockets it should
 * affect are created. Failures come back as SecurityException or CWSocketException carrying a
 * generated message object.
 */
package PrineVel.socketServices;

import PrineVel.CxContext;
import PrineVel.security.SecurityException;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Opens the server sockets of the server's components: plain for http, over the process's SSL
 * context for https.
 */
public class CxSocketContext
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Replaced whole by setKeyStore, never changed in place, so a socket created earlier keeps the
     * context it was made with.
     */
    private SSLContext sslContext;

    public CxSocketContext() throws SecurityException
    {
        try
        {
            sslContext = SSLContext.getDefault();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new SecurityException(CxContext.msgs.generateMsg(33021, 6, e.toString()));
        }
    }

    /**
     * Serves https with the key of this key store and trusts the certificates it holds.
     */
    public void setKeyStore(String location, String password) throws SecurityException
    {
        try (FileInputStream in = new FileInputStream(location))
        {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // One password opens both the store and, at keys.init, its private keys, so a key
            // under another password fails there.
            keyStore.load(in, password.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password.toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The store is also its own trust store: peers whose certificates chain to one of its
            // entries are trusted.
            trust.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            // Assigned only after every step has succeeded, so a failure leaves the previous
            // context in use.
            sslContext = context;
        }
        catch (IOException | GeneralSecurityException e)
        {
            throw new SecurityException(CxContext.msgs.generateMsg(33021, 6, e.toString()));
        }
    }

    /**
     * A connection to the host and port: plain for http, over the process's SSL context for
     * https.
     */
    public Socket getSocket(String scheme, String host, int port) throws IOException
    {
        // Any scheme other than https, including null, gives a plain socket.
        if ("https".equalsIgnoreCase(scheme))
            return sslContext.getSocketFactory().createSocket(host, port);
        return new Socket(host, port);
    }

    public ServerSocket getServerSocket(String componentType, String componentName, String scheme, int port)
        throws CWSocketException
    {
        try
        {
            if ("https".equalsIgnoreCase(scheme))
                return sslContext.getServerSocketFactory().createServerSocket(port);
            return new ServerSocket(port);
        }
        catch (IOException e)
        {
            // For example, a port already in use ends up here, with its number and the error's
            // text.
            throw new CWSocketException(CxContext.msgs.generateMsg(33020, 6, componentType, componentName,
                                                                   String.valueOf(port), e.toString()));
        }
    }
}
