package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;

/**
 * An ordered container of business objects of one spec.
 */
public class CxObjectContainer implements CxObjectContainerInterface
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private BusObjSpec spec;

    /**
     * An empty container of the spec of that name.
     */
    public CxObjectContainer(String boName) throws BusObjSpecNameNotFoundException
    {
        spec = BusObjSpec.getSpec(boName);
    }
}
