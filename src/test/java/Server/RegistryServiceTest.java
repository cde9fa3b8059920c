/*
 * Exercises a RegistryService with one name that is inserted, inserted again, found, deleted and
 * deleted again. It also walks a RegistryEnumeration over two entries, only one of which holds an
 * InterchangeObject. setUp loads the message file because the refusals carry numbered messages
 * from it.
 */
package Server;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import PrineVel.CxContext;
import PrineVel.Exceptions.CxEngineDelObjNotFound;
import PrineVel.Exceptions.CxEngineDuplicateObject;

/**
 * The registry's refusals, and its enumeration of what it holds.
 */
public class RegistryServiceTest
{
    /**
     * JUnit builds a new instance for each test, so each test gets a registry of its own.
     */
    private RegistryService registry = new RegistryService();

    @Before
    public void setUp()
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
    }

    @Test
    public void nameIsRegisteredOnceAndDeletedOnce() throws Exception
    {
        registry.insert("RegistryTestObject", "first", "Test");
        try
        {
            registry.insert("RegistryTestObject", "second", "Test");
            fail();
        }
        catch (CxEngineDuplicateObject e)
        {
            // The duplicate insert and the second delete both carry message number 50.
            assertEquals(50, e.getExceptionObject().getMsgNumber());
        }
        assertEquals("first", registry.find("RegistryTestObject"));
        registry.delete("RegistryTestObject");
        assertNull(registry.find("RegistryTestObject"));
        try
        {
            registry.delete("RegistryTestObject");
            fail();
        }
        catch (CxEngineDelObjNotFound e)
        {
            assertEquals(50, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void enumerationYieldsInterchangeObjectsOnly()
    {
        InterchangeObject named = new InterchangeObject()
        {
            public String getName()
            {
                return "named";
            }
        };
        RegistryEnumeration objects = new RegistryEnumeration(Collections.enumeration(java.util.List.of(
            new RegistryEntry("named", named, "Test"), new RegistryEntry("text", "text", "Test"))));
        // The entry that holds an InterchangeObject yields that same object; the entry that holds
        // a plain string yields something that is neither an InterchangeObject nor that string.
        assertSame(named, objects.nextElement());
        Object other = objects.nextElement();
        assertFalse(other instanceof InterchangeObject);
        assertNotEquals("text", other);
        assertFalse(objects.hasMoreElements());
    }
}
