/*
 * Stand-in for the vbroker ORB class, which cannot be had here: the glassfish ORB, plus a
 * directory of bound names kept on this machine so that another process finds a running object
 * by its name. The application's root POA (not the one the ORB's own code asks for) is wrapped:
 * when an object is activated in a persistent POA, its object id (as text) and its
 * IOR are written to a file of that name in the directory (system property
 * vbroker.directory, by default ~/.vbroker). The ORB's persistent server port is a free port
 * unless com.sun.corba.ee.POA.ORBPersistentServerPort is set, and its server id is 1 unless
 * org.omg.CORBA.ORBServerId is set; connecting to a bound name gives up after two seconds
 * unless com.sun.corba.ee.transport.ORBTCPConnectTimeouts is set.
 */
package com.inprise.vbroker.orb;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.LifespanPolicy;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;

public class ORB extends com.sun.corba.ee.impl.orb.ORBImpl implements com.inprise.vbroker.CORBA.ORB
{
    private static final String SERVER_ID = "org.omg.CORBA.ORBServerId";
    private static final String PERSISTENT_PORT = "com.sun.corba.ee.POA.ORBPersistentServerPort";
    private static final String CONNECT_TIMEOUTS = "com.sun.corba.ee.transport.ORBTCPConnectTimeouts";

    private POA rootPOA;

    protected void set_parameters(String[] args, Properties props)
    {
        Properties p = new Properties();
        if (props != null)
            p.putAll(props);
        setDefault(p, SERVER_ID, "1");
        setDefault(p, PERSISTENT_PORT, null);
        // a bound name whose process has gone fails within two seconds
        setDefault(p, CONNECT_TIMEOUTS, "100:2000:100");
        super.set_parameters(args, p);
    }

    /**
     * A null value stands for a free port.
     */
    private static void setDefault(Properties p, String key, String value)
    {
        if (p.getProperty(key) == null && System.getProperty(key) == null)
            p.setProperty(key, value != null ? value : String.valueOf(freePort()));
    }

    private static int freePort()
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
        catch (IOException e)
        {
            throw new org.omg.CORBA.INITIALIZE(e.toString());
        }
    }

    public synchronized org.omg.CORBA.Object resolve_initial_references(String id)
        throws org.omg.CORBA.ORBPackage.InvalidName
    {
        // the ORB's own code keeps the POA it made; the application gets the recording one
        Class caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        if (!"RootPOA".equals(id) || caller.getName().startsWith("com.sun.corba."))
            return super.resolve_initial_references(id);
        if (rootPOA == null)
            rootPOA = recording((POA) super.resolve_initial_references(id), false);
        return rootPOA;
    }

    /**
     * The POA itself, except that a persistent one records each object it activates with an id,
     * and the POAs it creates are wrapped the same way.
     */
    private POA recording(POA poa, boolean persistent)
    {
        return (POA) Proxy.newProxyInstance(POA.class.getClassLoader(), new Class[] { POA.class },
            (proxy, method, args) -> {
                Object result;
                try
                {
                    result = method.invoke(poa, args);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
                if (method.getName().equals("create_POA"))
                    return recording((POA) result, isPersistent((Policy[]) args[2]));
                if (persistent && method.getName().equals("activate_object_with_id"))
                {
                    byte[] oid = (byte[]) args[0];
                    Files.write(entry(new String(oid, StandardCharsets.UTF_8)).toPath(),
                                object_to_string(poa.id_to_reference(oid)).getBytes(StandardCharsets.UTF_8));
                }
                return result;
            });
    }

    private static boolean isPersistent(Policy[] policies)
    {
        for (Policy p : policies)
            if (p instanceof LifespanPolicy && ((LifespanPolicy) p).value() == LifespanPolicyValue.PERSISTENT)
                return true;
        return false;
    }

    private static File entry(String name) throws IOException
    {
        File dir = new File(System.getProperty("vbroker.directory",
                                               System.getProperty("user.home") + File.separator + ".vbroker"));
        Files.createDirectories(dir.toPath());
        return new File(dir, name);
    }

    public org.omg.CORBA.Object bind(String name)
    {
        String ior;
        try
        {
            ior = new String(Files.readAllBytes(entry(name).toPath()), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new OBJECT_NOT_EXIST("No object bound as " + name);
        }
        org.omg.CORBA.Object obj = string_to_object(ior);
        if (obj._non_existent())
            throw new OBJECT_NOT_EXIST("No object bound as " + name);
        return obj;
    }
}
