/*
 * Adds an integer instanceId to a data-access error. Each constructor first passes the message or
 * object up the chain, then stores the id through setInstanceId, and getInstanceId gives it back
 * to the handler.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RelationshipRuntimeDuplicateIdentityEntryException extends RelationshipRuntimeDataAccessException
{
	public static final String copyrights =
		"Licensed Material - Property of Example Corp. Example(R) Integration(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Package-private, so other classes in PrineVel.Exceptions can read or change it without going
     * through the accessors.
     */
    int instanceId;

    public RelationshipRuntimeDuplicateIdentityEntryException( String text, int instanceId )
    {
        super( text );

        // The id is stored after super(...) because Java requires the superclass constructor call
        // to come first.
        setInstanceId(instanceId);
    }
    public RelationshipRuntimeDuplicateIdentityEntryException( CxExceptionObject exObject, int instanceId )
    {
        super( exObject );

        setInstanceId(instanceId);
    }

    public void setInstanceId(int instanceId)
    {
        // Overwrites whatever id the constructor stored; no range or sign check is applied.
        this.instanceId = instanceId;
    }
    public int getInstanceId()
    {
        return instanceId;
    }
} // class RelationshipRuntimeDuplicateIdentityEntryException
