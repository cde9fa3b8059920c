package PrineVel.CorbaServices;

import PrineVel.CxConstant;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The process's ORB and its POAs: the root POA, which activates servants implicitly, and the
 * named POA, whose objects are persistent and carry the ids the server gives them.
 */
public class CxCorbaConfig
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String NAMED_POA_NAME = "InterchangeNamedPOA";

    /**
     * Null until setOrb runs. The getters return null before then.
     */
    private static ORB orb;
    private static POA rootPOA;
    private static POA namedPOA;

    /**
     * Starts the ORB with the given properties (null for none) and arguments. The ORB classes are
     * the ones CxConstant names unless the properties or the system properties name others.
     */
    public static synchronized void setOrb(Properties props, String[] args)
    {
        // A given properties object is filled in place with the ORB class defaults.
        Properties p = (props == null) ? new Properties() : props;
        setDefault(p, CxConstant.JAVA_DEF_ORBCLASS);
        setDefault(p, CxConstant.JAVA_DEF_ORBSINGLETONCLASS);
        orb = ORB.init(args, p);
        try
        {
            rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            Policy[] policies = {
                rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) };
            // The named POA shares the root POA's manager, so the activation below also opens it
            // for requests.
            namedPOA = rootPOA.create_POA(NAMED_POA_NAME, rootPOA.the_POAManager(), policies);
            rootPOA.the_POAManager().activate();
        }
        catch (org.omg.CORBA.UserException e)
        {
            // Checked POA errors become the system exception INITIALIZE, so callers need no
            // checked handler.
            throw new org.omg.CORBA.INITIALIZE(e.toString());
        }
    }

    /**
     * A "-Dkey=value" definition goes into the properties unless they or the system properties
     * already hold the key.
     */
    private static void setDefault(Properties p, String definition)
    {
        // definition has the form "-Dkey=value", and the key starts after the two-character "-D".
        // "-Dfoo=bar" gives key "foo" and value "bar".
        int eq = definition.indexOf('=');
        String key = definition.substring(2, eq);
        // A value set by the caller or on the command line wins over the default.
        if (p.getProperty(key) == null && System.getProperty(key) == null)
            p.setProperty(key, definition.substring(eq + 1));
    }

    public static ORB getOrb()
    {
        return orb;
    }

    public static POA getRootPOA()
    {
        return rootPOA;
    }

    public static POA getNamedPOA()
    {
        return namedPOA;
    }
}
