package PrineVel;

import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

/**
 * A business object as connector code sees it: its name, its verb and its attribute values.
 */
public interface BusinessObjectInterface
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    String getName();

    String getVerb();

    void setVerb(String verb);

    /**
     * BusinessObject throws when its spec has no attribute of that name. setAttrValue does the
     * same.
     */
    Object getAttrValue(String attrName) throws CxObjectNoSuchAttributeException;

    void setAttrValue(String attrName, Object value) throws CxObjectNoSuchAttributeException;
}
