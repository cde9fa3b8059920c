/*
 * Top of the user connection update tree. It reads a command attribute and uses it as the action
 * when the caller passes none, then hands the action to each UserConnection child through the base
 * class recursion.
 */
package Server.RepositoryServices.XMLNodes;

import PrineVel.Exceptions.InterchangeExceptions;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLNodeUserConnectionCache extends XMLNodeUpdateBase
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String [] CHILD_TAG_NAMES = 
    {
        "UserConnection"
    };

    private static final String [] HANDLER_CLASS_NAMES = 
    {
        "XMLNodeUserConnection"
    };
    
    private static final XMLNodeHandlerFactory m_handlerFactory = 
        new XMLNodeHandlerFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);
    /**
     * Raw value of the command attribute; null when the attribute is absent.
     */
    private String m_command;
    
    public XMLNodeUserConnectionCache()
    {
        super(m_handlerFactory);
    }
    
	public void initAttributes(Attributes a)
	    throws SAXException 
	{
		m_command = a.getValue("command");
	}

    public void updateRepository(String action)
        throws SAXException, InterchangeExceptions
    {
        // An action from the caller takes precedence over the command attribute. For example,
        // action "delete" with command="insert" deletes. If both are empty or null, each child
        // receives that value and does nothing.
        if (action == null || action.equals(""))
        {
            action = m_command;
        }
        
        super.updateRepository(action);
    }
}
