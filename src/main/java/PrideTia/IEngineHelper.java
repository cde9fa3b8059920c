package PrideTia;

/**
 * Helper of IEngine, written by hand because it adds bind, which finds a running server's engine
 * by the server's name through the vbroker ORB. The IDL compiler's helper is kept out of the
 * build.
 */
abstract public class IEngineHelper
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private static String _id = "IDL:PrideTia/IEngine:1.0";
    /**
     * Built on the first call to type() and then reused. type() is synchronized so that only one
     * is built.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;

    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            // ORB.init() with no arguments gives the singleton ORB, which is enough to create a
            // TypeCode.
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "IEngine");
        }
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static IEngine read(org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object(_IEngineStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, IEngine value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static IEngine narrow(org.omg.CORBA.Object obj)
    {
        // Null passes through, and an IEngine is returned as it is. Any other object must report
        // the IEngine id, or BAD_PARAM is thrown.
        if (obj == null)
            return null;
        else if (obj instanceof IEngine)
            return (IEngine) obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else
        {
            _IEngineStub stub = new _IEngineStub();
            // The new stub takes over the object's delegate, so its calls reach the same remote
            // object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }
    }

    /**
     * The engine of the server of this name; throws a CORBA system exception when no such server
     * answers.
     */
    public static IEngine bind(com.inprise.vbroker.CORBA.ORB orb, String name)
    {
        return narrow(orb.bind(name));
    }
}
