/*
 * Keeps business objects of the one spec named at construction in a CxVector, in insertion order.
 * setObject and insertObject pass through checkSpec, which compares names only, and setObject and
 * removeObjectAt pass through checkIndex. Errors are messages 30010 and 30011, of type 6
 * ("Error"), from the shared CxContext.msgs catalogue.
 */
package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;

/**
 * An ordered container of business objects of one spec. A position outside the container holds
 * no object; writing or removing there, or adding an object of another spec, throws
 * CxObjectInvalidAttrException.
 */
public class CxObjectContainer implements CxObjectContainerInterface, Cloneable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private BusObjSpec spec;
    private CxVector objects = new CxVector();

    /**
     * An empty container of the spec of that name.
     */
    public CxObjectContainer(String boName) throws BusObjSpecNameNotFoundException
    {
        spec = BusObjSpec.getSpec(boName);
    }

    public int getObjectCount()
    {
        return objects.size();
    }

    public Object getObject(int index)
    {
        return (index < 0 || index >= objects.size()) ? null : objects.elementAt(index);
    }

    public void setObject(int index, BusinessObject object) throws CxObjectInvalidAttrException
    {
        // Arguments are evaluated left to right, so a wrong-spec object given at a bad index
        // reports the spec error, not the index error.
        objects.setElementAt(checkSpec(object), checkIndex(index));
    }

    public void insertObject(BusinessObject object) throws CxObjectInvalidAttrException
    {
        // Appends at the end, so no index check is needed; a null object throws
        // NullPointerException in checkSpec.
        objects.addElement(checkSpec(object));
    }

    public void removeObjectAt(int index) throws CxObjectInvalidAttrException
    {
        objects.removeElementAt(checkIndex(index));
    }

    public void removeAllObjects()
    {
        objects.removeAllElements();
    }

    /**
     * A copy holding copies of the objects.
     */
    public Object clone()
    {
        try
        {
            CxObjectContainer copy = (CxObjectContainer) super.clone();
            // super.clone copies the field references, so without a new vector the copy and the
            // original would share one object list; the spec stays shared.
            copy.objects = new CxVector(objects.size());
            for (int i = 0; i < objects.size(); i++)
                copy.objects.addElement(((BusinessObject) objects.elementAt(i)).clone());
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so Object.clone does not throw here.
            throw new InternalError(e.toString());
        }
    }

    private int checkIndex(int index) throws CxObjectInvalidAttrException
    {
        if (index < 0 || index >= objects.size())
            throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(30010, 6, String.valueOf(index)));
        return index;
    }

    private BusinessObject checkSpec(BusinessObject object) throws CxObjectInvalidAttrException
    {
        // Compares spec names, not spec objects, so two specs with equal names pass.
        if (!object.getName().equals(spec.getName()))
            throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(30011, 6, object.getName(), spec.getName()));
        return object;
    }
}
