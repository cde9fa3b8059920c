/*
 * Extends the collaboration-template CORBA view with properties that belong to a concrete
 * collaboration. Most methods cast the inherited base collaboration to ReposCollaboration and
 * forward the call. Where the call can throw RepositoryException, it becomes an ICxServerError
 * with code 0 so it can cross the CORBA boundary. The constructor takes only a ReposCollaboration,
 * which is what those casts rely on. Isave persists the collaboration and reports failure as
 * ICwServerException instead.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposCollaborationOperations;

/**
 * <h1><code>IdlReposCollaboration</code></h1>
 *
 * <p> CORBA view of a <code>ReposCollaboration</code>.
 **/


public class IdlReposCollaboration extends IdlReposCollaborationTemplate implements IReposCollaborationOperations {
  public static final String copyrights = "Licensed Material - Property of IBM " +
    "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
    "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US "+
    "Government Users Restricted Rights - Use, duplication or" +
    "disclosure restricted by GSA ADP Schedule Contract with "+
    "IBM Corp.";
    /**
     * <code>IdlReposCollaboration</code>constructor.
     *
     * @param pCollaboration collaboration
     */
    public IdlReposCollaboration(
        ReposCollaboration pCollaboration
    ) {
        // Hands the collaboration to the template view, which stores it as the base collaboration
        // that every method here reads.
        super(pCollaboration);
    }
    /**
     * @return java.lang.String
     */
    public final String IfromTemplate() {
        // Fails with ClassCastException if the base collaboration is ever not a
        // ReposCollaboration. The same holds for every cast in this class.
        return ((ReposCollaboration) getBaseCollaboration()).getFromTemplate();
    }
    /**
     *
     * @return boolean
     */
    public final boolean IisConfigured() {
        return ((ReposCollaboration) getBaseCollaboration()).getIsConfigured();
    }

    public final void IisConfigured(boolean pIsConfigured) {
        ((ReposCollaboration) getBaseCollaboration()).setIsConfigured(pIsConfigured);
    }
    /**
     *
     * @param java.lang.String firstConnectorName java.lang.String secondConnectorName
     */
    public final void IupdateConnectorNames(java.lang.String firstConnectorName, java.lang.String secondConnectorName) throws ICxServerError {
        // Only the repository message crosses to the client. The exception's type and stack trace
        // are dropped, and the error code is always 0.
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            collab.updateConnectorNames(firstConnectorName, secondConnectorName);
        } catch (RepositoryException repositoryException) {
            throw new ICxServerError(repositoryException.getMessage(), 0);
        }
    } // end of IupdateConnectorNames

    /**
     *
     * @return <code>void</code>
     */
     public void IisDelegatedTransaction(boolean pIsDelegatedTransaction) {
        ((ReposCollaboration) getBaseCollaboration()).setIsDelegatedTransaction(pIsDelegatedTransaction);
     }
    /**
     *
     * @return boolean
     */
    public final boolean IisDelegatedTransaction() {
        return ((ReposCollaboration) getBaseCollaboration()).getIsDelegatedTransaction();
    }

    public void IsetTranLevel(int pTranLevel) throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            collab.setTranLevel(pTranLevel);
        } catch(RepositoryException repositoryException) {
            throw new ICxServerError(repositoryException.getMessage(), 0);
        }
    } // end of IsetTranLevel

    /**
     * A separate setter from IsetTranLevel, forwarding to setEffectiveTranLevel.
     */
    public void IsetEffectiveTranLevel(int pEffectiveTranLevel) throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            collab.setEffectiveTranLevel(pEffectiveTranLevel);
        } catch(RepositoryException repositoryException) {
            throw new ICxServerError(repositoryException.getMessage(), 0);
        }
    } // end of IsetEffectiveTranLevel

    public void IConfiguredStatus(java.lang.String pConfiguredStatus) {
        ((ReposCollaboration) getBaseCollaboration()).setConfiguredStatus(pConfiguredStatus);
    }
    /**
     *
     * @return java.lang.String
     */
    public String IConfiguredStatus() {
        return ((ReposCollaboration) getBaseCollaboration()).getConfiguredStatus();
    }

    /**
     *
     * @return int
     */
    public int IgetTranLevel() throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            // Reads getEffectiveTranLevel, not a getter paired with setTranLevel. So IgetTranLevel
            // and IsetTranLevel do not form a plain read/write pair.
            return collab.getEffectiveTranLevel();
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    } // end of IgetTranLevel

    /**
     * Trace level read and write both map repository failures to ICxServerError with code 0.
     */
    public int IgetCollaborationTraceLevel() throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            return collab.getCollaborationTraceLevel();
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    } // end of IgetCollaborationTraceLevel

    public void IsetCollaborationTraceLevel(int pCollaborationTraceLevel) throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            collab.setCollaborationTraceLevel(pCollaborationTraceLevel);
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    } // end of IsetCollaborationTraceLevel

    /**
     *
     * @return <code>void</code>
     */
    public void Isave() throws ICwServerException {
        try {
            // write() always runs first. Only when the base is a ReposCollaboration does
            // write(true) follow as a second call, and a failure in the first call skips the
            // second.
            baseCollaboration.write();
            if (baseCollaboration instanceof ReposCollaboration) {
                ((ReposCollaboration) baseCollaboration).write(true);
            }
        } catch (InterchangeExceptions e) {
            // An InterchangeExceptions from either write becomes ICwServerException, which carries
            // the message and the fixed codes 0, 4 and 0. Unlike the other methods, this one does
            // not use ICxServerError.
            throw new ICwServerException(
                e.getMessage(),
                0, 4,
                0);
        }
    } // end of Isave

    public boolean IgetInTransitPersistence() throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            // The getter reads getInTransitPersistence.
            return collab.getInTransitPersistence();
        } catch (RepositoryException repositoryException) {
            throw new ICxServerError(repositoryException.getMessage(), 0);
        }
    } // end of IgetInTransitPersistence

    public void IsetInTransitPersistence(boolean inTransPersistence) throws ICxServerError {
        ReposCollaboration collab = (ReposCollaboration) getBaseCollaboration();
        try {
            // The setter calls setInTransitPersistenceAcrossGroup rather than a setter named like
            // the getter.
            collab.setInTransitPersistenceAcrossGroup(inTransPersistence);
        } catch (RepositoryException repositoryException) {
            throw new ICxServerError(repositoryException.getMessage(), 0);
        }
    }

}
