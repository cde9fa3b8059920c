package Server.AccessInterfaces;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.IdlBusinessObjectClasses.IdlBusinessObject;
import PrineVel.IdlBusinessObjectClasses.IdlBusinessObjectArray;

import IdlAccessInterfaces.IAccessEnginePOA;
import IdlAccessInterfaces.IBusinessObject;
import IdlAccessInterfaces.IBusinessObjectArray;
import IdlAccessInterfaces.IBusinessObjectArrayHelper;
import IdlAccessInterfaces.IBusinessObjectHelper;
import IdlAccessInterfaces.ICxAccessError;

import Server.OrbObjActivator;
import Server.RepositoryServices.ReposBusObjSpec;

/**
 * The access engine, served as IdlAccessInterfaces::IAccessEngine; its reference is the one the
 * server writes to its IOR file for access clients. It hands them business objects and arrays
 * of the specs of the repository.
 */
public class AccessEngine extends IAccessEnginePOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String serverName;

    public AccessEngine(String serverName)
    {
        this.serverName = serverName;
    }

    /**
     * Makes the business-object specs of the repository known to the server.
     */
    public void setMetaObject() throws InterchangeExceptions
    {
        // retrieveAll converts every row before returning, so one bad spec leaves none added.
        CxVector specs = ReposBusObjSpec.retrieveAll();
        for (int i = 0; i < specs.size(); i++)
            BusObjSpec.addSpec((BusObjSpec) specs.elementAt(i));
    }

    public IBusinessObject IcreateBusinessObject(String busObjName) throws ICxAccessError
    {
        try
        {
            // Each call registers a new servant with the ORB and hands the client its reference.
            return IBusinessObjectHelper.narrow(OrbObjActivator.registerObject(new IdlBusinessObject(new BusinessObject(busObjName))));
        }
        catch (InterchangeExceptions e)
        {
            // Only the message reaches the client, not the exception object.
            throw new ICxAccessError(e.getMessage());
        }
    }

    public IBusinessObjectArray IcreateBusinessObjectArray(String busObjName) throws ICxAccessError
    {
        try
        {
            return IBusinessObjectArrayHelper.narrow(OrbObjActivator.registerObject(new IdlBusinessObjectArray(busObjName)));
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxAccessError(e.getMessage());
        }
    }
}
