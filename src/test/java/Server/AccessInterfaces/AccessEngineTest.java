/*
 * Boots a server process in a temporary home that holds two repository specs and waits for it to
 * write its IOR file. It turns that reference into an access engine through a client ORB. It then
 * drives one Customer array through filling, indexed reads and writes, deletion and duplication.
 * The process handle is kept in a field so that tearDown destroys the server whether the test
 * passes or fails. The array checks run in order, because each size assertion depends on the
 * inserts and deletes before it.
 */
package Server.AccessInterfaces;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import IdlAccessInterfaces.IAccessEngine;
import IdlAccessInterfaces.IAccessEngineHelper;
import IdlAccessInterfaces.IBusinessObject;
import IdlAccessInterfaces.IBusinessObjectArray;
import IdlAccessInterfaces.ICxAccessError;
import IdlAccessInterfaces.IInvalidBusinessObjectTypeException;
import IdlAccessInterfaces.IInvalidIndexException;
import PrineVel.ProgramHome;

/**
 * Business objects and arrays of the repository's specs, as an access client of the running
 * server gets them through the IOR file.
 */
public class AccessEngineTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Null until the test starts the server; tearDown destroys the process only when this is set.
     */
    private Process server;

    @After
    public void tearDown()
    {
        if (server != null)
            server.destroy();
    }

    /**
     * Makes a business object of the named spec and sets its verb, so each call gives a new object
     * ready to put into an array.
     */
    private static IBusinessObject create(IAccessEngine engine, String name, String verb) throws Exception
    {
        IBusinessObject bo = engine.IcreateBusinessObject(name);
        bo.IsetVerb(verb);
        return bo;
    }

    @Test
    public void arrayOfARepositorySpecIsFilledReadReplacedAndDuplicated() throws Exception
    {
        ProgramHome home = new ProgramHome(dir.getRoot());
        home.writeConfig("InterchangeSystem.cfg", "ACCESS", "ACCESS");
        home.loadSchema("ACCESS");
        // Customer and Order both exist as specs, so the later insert of an Order into a Customer
        // array fails on the spec rule and not on an unknown name.
        home.sql("ACCESS", "INSERT INTO CxReposBusObjSpecs VALUES ('Customer', '1.0.0', 'Id,Name', ',Nobody')",
                 "INSERT INTO CxReposBusObjSpecs VALUES ('Order', '1.0.0', 'Id', NULL)");
        server = home.start("Server.InterchangeServerMain");
        File ior = new File(dir.getRoot(), "ACCESSInterchangeServer.ior");
        // Polls every 100 ms for up to 300 tries, about 30 seconds; if the file never appears,
        // reading it below throws and the test fails.
        for (int i = 0; i < 300 && !ior.exists(); i++)
            Thread.sleep(100);
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "com.inprise.vbroker.orb.ORB");
        org.omg.CORBA.ORB client = org.omg.CORBA.ORB.init(new String[0], props);
        IAccessEngine engine = IAccessEngineHelper.narrow(client.string_to_object(Files.readString(ior.toPath()).trim()));

        try
        {
            // Invoice has no row in the spec table, so creating an array of it must raise an
            // access error that names it.
            engine.IcreateBusinessObjectArray("Invoice");
            fail();
        }
        catch (ICxAccessError e)
        {
            assertTrue(e.msgText.contains("Invoice"));
        }
        IBusinessObjectArray array = engine.IcreateBusinessObjectArray("Customer");
        array.IsetBusinessObject(create(engine, "Customer", "Create"));
        array.IsetBusinessObject(create(engine, "Customer", "Update"));
        assertEquals(2, array.IgetSize());
        assertEquals("Update", array.IgetBusinessObjectAtIndex(1).IgetVerb());
        // Replacing index 0 and then deleting index 1 leaves a single element, the Retrieve
        // object, in the first slot.
        array.IsetBusinessObjectAtIndex(0, create(engine, "Customer", "Retrieve"));
        array.IdeleteBusinessObjectAtIndex(1);
        assertEquals(1, array.IgetSize());
        assertEquals("Retrieve", array.IgetBusinessObjectAtIndex(0).IgetVerb());

        // The duplicate must stand alone: changing its element's verb and adding to it leave the
        // original at size 1 with verb Retrieve.
        IBusinessObjectArray copy = array.Iduplicate();
        copy.IgetBusinessObjectAtIndex(0).IsetVerb("Delete");
        copy.IsetBusinessObject(create(engine, "Customer", "Create"));
        assertEquals(2, copy.IgetSize());
        assertEquals(1, array.IgetSize());
        assertEquals("Retrieve", array.IgetBusinessObjectAtIndex(0).IgetVerb());
        assertEquals("Customer", copy.IgetBusinessObjectAtIndex(0).IgetName());

        try
        {
            // With one element, index 3 is past the end on a read; index 5 below is past the end
            // on a write.
            array.IgetBusinessObjectAtIndex(3);
            fail();
        }
        catch (IInvalidIndexException e)
        {
            assertTrue(e.msgText.contains("index 3"));
        }
        try
        {
            array.IsetBusinessObjectAtIndex(5, create(engine, "Customer", "Create"));
            fail();
        }
        catch (IInvalidIndexException e)
        {
            assertTrue(e.msgText.contains("index 5"));
        }
        try
        {
            array.IsetBusinessObject(create(engine, "Order", "Create"));
            fail();
        }
        catch (IInvalidBusinessObjectTypeException e)
        {
            assertTrue(e.msgText.contains("Order is not of spec Customer"));
        }
    }
}
