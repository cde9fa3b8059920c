/*
 * Parses one named pool element inside a user connection. The name is required and the minimum
 * allocation is optional; both are read through getters. XMLNodeUserConnection keys its pool map
 * on the name.
 */
package Server.RepositoryServices.XMLNodes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLNodeUserConnectionPool extends XMLNodeUpdateBase 
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private String m_poolName;
    /**
     * Stays 0 unless the minAllocation attribute parses as an integer.
     */
    private int m_minAllocation = 0;
    
	public void initAttributes(Attributes a)
	    throws SAXException 
	{
		m_poolName = a.getValue("name");
		// A missing or empty name aborts parsing with a SAXException.
		if (m_poolName == null || "".equals(m_poolName))
		{
        	throw new SAXException("Missing required pool name attribute");		    
	    }
    	try
        {
            // Integer.parseInt throws NumberFormatException both for a missing attribute (null)
            // and for non-numeric text. Both cases are caught and leave the value at 0.
            m_minAllocation = Integer.parseInt(a.getValue("minAllocation"));
        }
        catch(NumberFormatException e)
        {
        }
	}

    public String getPoolName()
    {
        return m_poolName;
    }
    
    public int getMinAllocation()
    {
        return m_minAllocation;
    }
}
