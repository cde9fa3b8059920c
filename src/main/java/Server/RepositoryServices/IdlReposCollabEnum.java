/*
 * Lets CORBA clients step through a server-side Enumeration of collaborations. IhasMoreElements
 * and InextElement forward to the same wrapped enumeration and advance its single shared cursor. A
 * client should test IhasMoreElements before each InextElement. Exhausting the enumeration, or
 * finding an element that is not an IReposCollaboration, reaches the client as an ICxServerError
 * with code 0.
 */
package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposCollabEnumPOA;
import PrideTia.IReposCollaboration;

import java.util.Enumeration;

/**
 * <h1><code>IdlReposCollabEnum</code></h1>
 *
 * CollaborationEnum is an enumeration wrapper of enum used  internally
 **/


public class IdlReposCollabEnum extends IReposCollabEnumPOA {
    public static final String copyrights = "Licensed Material - Property of IBM " +
    "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
    "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US "+
    "Government Users Restricted Rights - Use, duplication or" +
    "disclosure restricted by GSA ADP Schedule Contract with "+
    "IBM Corp.";
    /**
     * The source enumeration; its cursor is the iteration state.
     */
    private Enumeration enum_;

    /**
     *
     * <code>IdlReposCollabEnum</code>constructor.
     */
    public IdlReposCollabEnum(Enumeration e) {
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
     * @return IReposCollaboration
     */
    public final IReposCollaboration InextElement() throws ICxServerError {
        try {
            // The cast relies on the enumeration holding only collaboration objects.
            return (IReposCollaboration) enum_.nextElement();
        } catch(Exception e) {
            // Turns NoSuchElementException or ClassCastException into a CORBA-declared error.
            // toString keeps the exception class name in the message.
            throw new ICxServerError(e.toString(), 0);
        }
    }

    public Enumeration getEnum() {
        return this.enum_;
    }

    public void setEnum(Enumeration pEnum) {
        this.enum_ = pEnum;
    }

}
