/*
 * Serves a BusinessObject through the IBusinessObjectPOA servant base. Each I-prefixed method
 * forwards to the wrapped object, so a verb set through IsetVerb is seen by anyone holding the
 * object that getContent returns.
 */
package PrineVel.IdlBusinessObjectClasses;

import PrineVel.BusinessObject;

import IdlAccessInterfaces.IBusinessObjectPOA;

/**
 * A business object served to access clients.
 */
public class IdlBusinessObject extends IBusinessObjectPOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private BusinessObject content;

    /**
     * A null content is accepted here, but every I-prefixed call then throws NullPointerException.
     */
    public IdlBusinessObject(BusinessObject content)
    {
        this.content = content;
    }

    public BusinessObject getContent()
    {
        return content;
    }

    public String IgetName()
    {
        return content.getName();
    }

    public String IgetVerb()
    {
        return content.getVerb();
    }

    public void IsetVerb(String verb)
    {
        content.setVerb(verb);
    }
}
