package PrineVel.IdlBusinessObjectClasses;

import PrineVel.BusinessObject;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxObjectBase;
import PrineVel.CxObjectContainer;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;

import IdlAccessInterfaces.IBusinessObject;
import IdlAccessInterfaces.IBusinessObjectArray;
import IdlAccessInterfaces.IBusinessObjectArrayHelper;
import IdlAccessInterfaces.IBusinessObjectArrayPOA;
import IdlAccessInterfaces.IBusinessObjectHelper;
import IdlAccessInterfaces.ICxAccessError;
import IdlAccessInterfaces.IInvalidBusinessObjectTypeException;
import IdlAccessInterfaces.IInvalidIndexException;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Corresponding class in CORBA to accept business objects so they can be easily transferred between processes
 */
public class IdlBusinessObjectArray extends IBusinessObjectArrayPOA {

	static final public String copyrights = "Licensed Material - Property of Example Vendor. Example Servers Version 4.0.1. All Rights Reserved.";

    /**
     * The contents of this container
     */
    private CxObjectContainer myArray = null;

    /**
     * Throws ICxAccessError when no business object spec with this name exists, turning the
     * internal exception into a CORBA error.
     */
    public IdlBusinessObjectArray(String bName) throws ICxAccessError {
        try {
            myArray = new CxObjectContainer(bName);
        } catch (BusObjSpecNameNotFoundException noObj) {
            throw new ICxAccessError(noObj.getMessage());
        }
    }

    public IdlBusinessObjectArray(CxObjectContainer cContainer) {
        // Holds a clone of the container, so later changes through this array do not show up in
        // the caller's container.
        myArray = (CxObjectContainer) cContainer.clone();
    }

    /**
     * Deletes the specified business object at position
     * @param index the location to delete at
     * @exception IInvalidIndexException
     */
    public void IdeleteBusinessObjectAtIndex(int index) throws IInvalidIndexException {
        try {
            // An index outside the container surfaces to CORBA clients as IInvalidIndexException.
            myArray.removeObjectAt(index);
        } catch (CxObjectInvalidAttrException invalAttr) {
            throw new IInvalidIndexException(invalAttr.getMessage());
        }
    }

    /**
     * put the business object at the position in this array
     * @param index the location from a zero-based index
     * @param aCEBusinessObject a new business object that is replacing the one at the position
     * @exception IInvalidIndexException
     */
    public void IsetBusinessObjectAtIndex(int index, IBusinessObject aCEBusinessObject) throws IInvalidIndexException,
                                                IInvalidBusinessObjectTypeException {
        try {
			// The incoming reference must belong to a servant active on the root POA; references
			// from elsewhere fail the cast or lookup.
			IdlBusinessObject theBusinessObject = (IdlBusinessObject)CxCorbaConfig.getRootPOA().reference_to_servant(aCEBusinessObject);

            // Stores the servant's business object content, not the CORBA reference itself.
            myArray.setObject(index, theBusinessObject.getContent());
        } catch (CxObjectInvalidAttrException invalAttr) {
            // An index outside the array is reported as IInvalidIndexException, any other
            // failure from setObject as IInvalidBusinessObjectTypeException.
            if (CxObjectBase.isIgnoreValue(myArray.getObject(index)))
                throw new IInvalidIndexException(invalAttr.getMessage());
            throw new IInvalidBusinessObjectTypeException(invalAttr.getMessage());
        } catch (ObjectNotActive noact) {
            throw new IInvalidBusinessObjectTypeException(noact.getMessage());
        } catch (WrongAdapter wadapt) {
            throw new IInvalidBusinessObjectTypeException(wadapt.getMessage());
        } catch (WrongPolicy wpol) {
            throw new IInvalidBusinessObjectTypeException(wpol.getMessage());
        }
    }

    /**
     * Returns the number of elements in the collection
     */
    public int IgetSize() {
        return myArray.getObjectCount();
    }

    /**
     * Duplicates this object
     */
    public IBusinessObjectArray Iduplicate() throws ICxAccessError {
        // Clones the container here, and the constructor clones again, so the duplicate shares no
        // state with this array.
        CxObjectContainer aCont = (CxObjectContainer) myArray.clone();

        IdlBusinessObjectArray aBOA = new IdlBusinessObjectArray(aCont);

        try {
            // Activates the new servant on the root POA and returns its narrowed reference.
            return IBusinessObjectArrayHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(aBOA));
        } catch (WrongPolicy wpol) {
            throw new ICxAccessError(wpol.getMessage());
        } catch (ServantNotActive noact) {
            throw new ICxAccessError(noact.getMessage());
        }
    }

    /**
     * Adds the business object at the end of the collection
     * @param aCEBusinessObject the business to add
     */
    public void IsetBusinessObject(IBusinessObject aCEBusinessObject) throws IInvalidBusinessObjectTypeException {
        try {
			// Same lookup as IsetBusinessObjectAtIndex; the argument must be a servant active on
			// the root POA.
			IdlBusinessObject theBusinessObject = (IdlBusinessObject)CxCorbaConfig.getRootPOA().reference_to_servant(aCEBusinessObject);

            // Appends at the end of the container; any container error is reported as a wrong
            // business object type.
            myArray.insertObject(theBusinessObject.getContent());
        } catch (CxObjectInvalidAttrException invalAttr) {
            throw new IInvalidBusinessObjectTypeException(invalAttr.getMessage());
        } catch (ObjectNotActive noact) {
            throw new IInvalidBusinessObjectTypeException(noact.getMessage());
        } catch (WrongAdapter wadapt) {
            throw new IInvalidBusinessObjectTypeException(wadapt.getMessage());
        } catch (WrongPolicy wpol) {
            throw new IInvalidBusinessObjectTypeException(wpol.getMessage());
        }
    }

    /**
     * Gets the business object at the specified location
     * @param index the location to retrieve the business object at
     * @exception IInvalidIndexException
     */
    public IBusinessObject IgetBusinessObjectAtIndex(int index) throws IInvalidIndexException {
        IBusinessObject aCEBO = null;

        BusinessObject aBO = (BusinessObject)myArray.getObject(index);

		// An ignore-value slot is treated as a bad index and reported with message 30010.
		if (CxObjectBase.isIgnoreValue(aBO)) {
			throw new IInvalidIndexException(CxContext.msgs.generateMsg(30010, 6, String.valueOf(index)).getMsg());
		}
		try {
			// Each call wraps the object in a new servant, so repeated calls for one index give
			// distinct references.
			IdlBusinessObject tmpBO = new IdlBusinessObject(aBO);
			aCEBO = IBusinessObjectHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(tmpBO));
		} catch (WrongPolicy e) {
			CxContext.log.logMsg(e.getMessage());
		} catch (ServantNotActive e) {
			CxContext.log.logMsg(e.getMessage());
		}

        return aCEBO;
    }

    /**
     * Removes all of the elements from this list.
     */
    public void IremoveAllElements() {
        myArray.removeAllObjects();
    }

    public CxObjectContainer getContent() {
        // Returns the internal container itself, not a copy, so callers' changes affect this
        // array.
        return myArray;
    }
}
