/*
 * Checks that a container built for the Customer spec refuses positions outside its contents,
 * refuses objects of another spec, and cannot be built for a spec name that was never added. It
 * also checks that a clone can be changed and emptied while the original keeps its object
 * unchanged. setUp registers the Customer and Order specs before the container is built.
 */
package PrineVel;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;

/**
 * The refusals of a container of business objects, and the independence of its copy.
 */
public class CxObjectContainerTest
{
    private CxObjectContainer container;

    @Before
    public void setUp() throws Exception
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        BusObjSpec.addSpec(BusObjSpec.fromLists("Customer", "1.0.0", "Id,Name", null));
        BusObjSpec.addSpec(BusObjSpec.fromLists("Order", "1.0.0", "Id", null));
        // The container holds one Customer object, so index 0 is the only valid position and -1
        // and 1 lie just outside it.
        container = new CxObjectContainer("Customer");
        container.insertObject(new BusinessObject("Customer"));
    }


    @Test
    public void positionsOutsideAndOtherSpecsAreRefused() throws Exception
    {
        // Reading outside the range returns the ignore value instead of throwing, while removing
        // at the same positions throws.
        assertTrue(CxObjectBase.isIgnoreValue(container.getObject(1)));
        assertTrue(CxObjectBase.isIgnoreValue(container.getObject(-1)));
        for (int index : new int[] { -1, 1 })
        {
            try
            {
                container.removeObjectAt(index);
                fail();
            }
            catch (CxObjectInvalidAttrException e)
            {
                assertEquals(30010, e.getExceptionObject().getMsgNumber());
            }
        }
        try
        {
            // Position 0 is valid, so this refusal comes from the Order object not matching the
            // container's Customer spec.
            container.setObject(0, new BusinessObject("Order"));
            fail();
        }
        catch (CxObjectInvalidAttrException e)
        {
            assertEquals(30011, e.getExceptionObject().getMsgNumber());
        }
        try
        {
            // Invoice was never added with addSpec, so construction itself fails.
            new CxObjectContainer("Invoice");
            fail();
        }
        catch (BusObjSpecNameNotFoundException e)
        {
            assertEquals(64, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void copyChangesApartFromTheOriginal() throws Exception
    {
        // The copy's object gets a Name and the copy is emptied, yet the original must keep one
        // object whose Name is still the ignore value, so the clone copies its members as well as
        // its list.
        CxObjectContainer copy = (CxObjectContainer) container.clone();
        ((BusinessObject) copy.getObject(0)).setAttrValue("Name", "Ann");
        copy.removeAllObjects();
        assertEquals(1, container.getObjectCount());
        assertTrue(CxObjectBase.isIgnoreValue(((BusinessObject) container.getObject(0)).getAttrValue("Name")));
    }
}
