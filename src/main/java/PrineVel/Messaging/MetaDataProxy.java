/*
 * Declares a connection that is opened with connect, queried for properties by object name,
 * business object spec names, delta support for agent business objects and resource info, and
 * closed with disconnect; only connect cannot throw TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;
import PrineVel.ResourceManagement.ResourceInfo;

public interface MetaDataProxy {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";



    public void connect();
    public void disconnect() throws TransportException;
    public CwProperty[] getAllProperties(String theObjectName) throws TransportException;
    public String[] getAllBusObjSpecs() throws TransportException;
    public CwProperty[] getDeltaSupportForAgentBOs() throws TransportException;
    public ResourceInfo[] getAllResourceInfo() throws TransportException;
}
