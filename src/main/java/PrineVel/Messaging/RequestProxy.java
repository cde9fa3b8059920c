/*
 * Extends the ProxySession lifecycle with three ways to post a business object along with a
 * delivery method and an id: as a BusinessObject, as a string, or from a StringBucket with a
 * stream flag. Only the StringBucket form returns an int.
 */
package PrineVel.Messaging;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.TransportException;

public interface RequestProxy extends ProxySession {
    static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

   public void postBusObj(BusinessObject busObj, 
                          String dataDeliveryMethod,
                          String id ) throws TransportException;
   public void postBusObj(String busObj, 
                          String dataDeliveryMethod,
                          String id) throws TransportException;
   public int  postBusObj(StringBucket strBuf, 
                          String dataDeliveryMethod,
                          boolean isStream,
                          String id) throws TransportException;
}
