/*
 * Serves one repository verb to CORBA clients. Each pair of I-prefixed methods reads or writes one
 * property of the wrapped ReposVerb by calling straight through to it: entity name, event
 * subscription flag, application-specific info and scenario name. Because every call goes to that
 * shared object, any other holder of the same ReposVerb sees the changes. Getter and setter
 * overloads share a name and differ only by parameter, as IDL attributes are mapped to Java. The
 * verb comes from the one-argument constructor or from setReposVerb.
 */
package Server.RepositoryServices;

import PrideTia.IReposBusObjSpecVerbPOA;

import org.omg.CORBA.SystemException;

/**
 * <h1><code>IdlReposBusObjSpecVerb</code></h1>
 *
 * <p> <code>IdlReposBusObjSpecVerb</code> exposes a <code>ReposVerb</code> to the outside world.
 * It extends <code>IReposBusObjSpecVerbPOA</code> so that it can act as a CORBA object.
 **/


public class IdlReposBusObjSpecVerb extends IReposBusObjSpecVerbPOA {
    /**
     * Fixed license notice text that is carried with the class; no method here reads it.
     */
    public static final String copyrights = "Licensed Material - Property of IBM " +
    "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
    "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US "+
    "Government Users Restricted Rights - Use, duplication or" +
    "disclosure restricted by GSA ADP Schedule Contract with "+
    "IBM Corp.";
    /**
     * The verb that every I-method delegates to. It stays null after the no-argument constructor.
     */
    private ReposVerb reposVerb;

    /**
     *
     * <code>IdlReposBusObjSpecVerb</code>constructor.
     */
    public IdlReposBusObjSpecVerb() {
        // Leaves reposVerb null, so setReposVerb must run before any property call, or that call
        // throws a NullPointerException.
        super();
    }

    /**
     *
     * <code>IdlReposBusObjSpecVerb</code>constructor.
     * @param pReposVerb to verb
     */
    public IdlReposBusObjSpecVerb(ReposVerb pReposVerb) {
        super();
        // Keeps the caller's object itself, not a copy, so the setters below change that same
        // ReposVerb.
        reposVerb = pReposVerb;
    }

    /**
     *
     * @param pName the name of entity.
     */
    public final void Iname(String pName) {
        reposVerb.setEntityName(pName);
        return;
    }

    /**
     *
     * @return java.lang.String
     */
    public final String Iname() {
        return reposVerb.getEntityName();
    }

    /**
     *
     * @return boolean
     */
    public final boolean IsubscribesEvents() {
        return reposVerb.getSubscribesEvents();
    }

    /**
     *
     * @param boolean pSubscribesEvents
     */
    public final void IsubscribesEvents(boolean pSubscribesEvents) {
        reposVerb.setSubscribesEvents(pSubscribesEvents);
        return;
    }

    /**
     *
     * @param java.lang.String pAppSpecificInfo
     */
    public final void IappSpecificInfo(java.lang.String pAppSpecificInfo) throws SystemException {
        reposVerb.setAppSpecificInfo(pAppSpecificInfo);
        return;
    }

    /**
     *
     * @return java.lang.String
     */
    public final java.lang.String IappSpecificInfo() throws SystemException {
        return reposVerb.getAppSpecificInfo();
    }

    /**
     *
     * @param java.lang.String pScenarioName
     */
    public final void IscenarioName(java.lang.String pScenarioName) throws SystemException {
        reposVerb.setScenarioName(pScenarioName);
        return;
    }

    /**
     *
     * @return java.lang.String
     */
    public final java.lang.String IscenarioName() throws SystemException {
        return reposVerb.getScenarioName();
    }

    /**
     * Gives server-side code the wrapped verb, for example to read the values a client has set
     * through this CORBA view.
     */
    public final ReposVerb getReposVerb() {
        return this.reposVerb;
    }

    public final void setReposVerb(ReposVerb pReposVerb) {
        this.reposVerb = pReposVerb;
    }
}
