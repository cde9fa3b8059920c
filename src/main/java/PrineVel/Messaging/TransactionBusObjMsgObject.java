package PrineVel.Messaging;

import PrineVel.WIPServices.WIPKey;

/**
 * A business object message that also carries a WIP key. The key is null until setWIPKey is
 * called.
 */
public class TransactionBusObjMsgObject extends BusObjMsgObject
{
    public static final String copyrights =
        "Licensed Material - Property of Acme Acme" +
        "(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
        "(C) Copyright Acme Corp. 1997-2002 - All Rights " +
        "Reserved. US Government Users Restricted Rights - " +
        "Use, duplication ordisclosure restricted " +
        "by GSA ADP Schedule Contract with Acme Corp.";

    private WIPKey wipkey;

    /**
     * Constructor
     * @see               MsgObject
     */
    public TransactionBusObjMsgObject(Object business_object, String magicId)
    {
        // call parent constructor
        super(business_object, magicId);
    }

    /**
    * Set transaction key
    * @param wipkey transaction key to use
    */
    public void setWIPKey(WIPKey wipkey)
    {
        this.wipkey = wipkey;
    }

    /**
    * Get the transaction key
    * @return WIP key
    */
    public WIPKey getWIPKey()
    {
        return wipkey;
    }

    /**
     * The WIP object is whatever getMsg returns, the same object the message wraps.
     */
    public Object getWIPObject()
    {
        return getMsg();
    }
}
