/*
 * Adapts a repository collaboration template to the CORBA operations interface. An
 * IReposCollaborationTemplatePOATie wraps an instance to serve it, and Iname reads the name from
 * the wrapped entity on each call.
 */
package Server.RepositoryServices;

import PrideTia.IReposCollaborationTemplateOperations;

/**
 * The CORBA view of a collaboration template, served through its tie.
 */
public class IdlReposCollaborationTemplate implements IReposCollaborationTemplateOperations
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    protected ReposCollaborationTemplate baseCollaboration;

    public IdlReposCollaborationTemplate(ReposCollaborationTemplate baseCollaboration)
    {
        this.baseCollaboration = baseCollaboration;
    }

    public ReposCollaborationTemplate getBaseCollaboration()
    {
        return baseCollaboration;
    }

    public String Iname()
    {
        return baseCollaboration.getEntityName();
    }
}
