package Server.AccessInterfaces;

import PrineVel.Exceptions.InterchangeExceptions;

import IdlAccessInterfaces.IAccessEnginePOA;

/**
 * The access engine, served as IdlAccessInterfaces::IAccessEngine; its reference is the one the
 * server writes to its IOR file for access clients.
 */
public class AccessEngine extends IAccessEnginePOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String serverName;

    public AccessEngine(String serverName)
    {
        this.serverName = serverName;
    }

    public void setMetaObject() throws InterchangeExceptions
    {
    }
}
