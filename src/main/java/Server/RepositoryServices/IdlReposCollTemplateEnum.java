/*
 * Lets CORBA clients walk a server-side Enumeration of collaboration templates one element at a
 * time. IhasMoreElements and InextElement both pass through to the wrapped enumeration, whose
 * cursor is the only state they share. Callers should check IhasMoreElements before each
 * InextElement. Running past the end, or meeting an element that is not an
 * IReposCollaborationTemplate, comes back to the client as an ICxServerError with code 0.
 */
package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposCollTemplateEnumPOA;
import PrideTia.IReposCollaborationTemplate;

import java.util.Enumeration;

/**
 * <h1><code>IdlReposCollTemplateEnum</code></h1>
 *
 * CollaborationTemplateEnum is an enumeration wrapper of enum used  internally
 **/


public class IdlReposCollTemplateEnum extends IReposCollTemplateEnumPOA {
    public static final String copyrights = "Licensed Material - Property of IBM " +
    "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
    "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US "+
    "Government Users Restricted Rights - Use, duplication or" +
    "disclosure restricted by GSA ADP Schedule Contract with "+
    "IBM Corp.";
    /**
     * The wrapped enumeration, and its cursor position.
     */
    private Enumeration enum_;

    /**
     *
     * <code>IdlReposCollTemplateEnum</code>constructor.
     */
    public IdlReposCollTemplateEnum(Enumeration e) {
        super();
        enum_ = e;
    }

    /**
     *
     * @return boolean
     */
    public final boolean IhasMoreElements() {
        return enum_.hasMoreElements();
    }

    /**
     *
     * @return IReposCollaborationTemplate
     */
    public final IReposCollaborationTemplate InextElement() throws ICxServerError {
        try {
            // The cast assumes the producer of the enumeration filled it only with template
            // objects.
            return (IReposCollaborationTemplate) enum_.nextElement();
        } catch(Exception e) {
            // Catches both NoSuchElementException at the end and a ClassCastException. toString
            // puts the exception class name into the message.
            throw new ICxServerError(e.toString(), 0);
        }
    }

    public Enumeration getEnum() {
        return this.enum_;
    }

    /**
     * Replaces the cursor, so iteration continues from the new enumeration's own position.
     */
    public void setEnum(Enumeration pEnum) {
        this.enum_ = pEnum;
    }

}
