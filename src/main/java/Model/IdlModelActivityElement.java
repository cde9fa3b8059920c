/*
 * Exposes a ModelActivityElement through the IModelActivityElementPOA base by forwarding each
 * I-prefixed call unchanged to the matching getter or setter of the wrapped element, adding no
 * state or checks of its own.
 */
package Model;

import PrideTia.IModelActivityElementPOA;

public class IdlModelActivityElement extends IModelActivityElementPOA {
 
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    /**
     * Set once by the constructor and used by every call, so a null element makes each call throw
     * NullPointerException.
     */
    private ModelActivityElement element;

    public IdlModelActivityElement(ModelActivityElement element) {
        this.element = element;
    }

    public int IgetType() {
        return element.getType();
    }

    public int IgetId() {
        return element.getId();
    }

    public void IsetLabel(String label) {
        element.setLabel(label);
    }
    
    public String IgetLabel() {
        return element.getLabel();
    }

    public void IsetDescription(String description) {
        element.setDescription(description);
    }

    public String IgetDescription() {
        return element.getDescription();
    }
}
