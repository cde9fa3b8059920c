/*
 * Parses a pool query element: a required pool name and a request kind that defaults to config.
 * XMLNodeRuntimeEntitiesQuery reads both values to sort pool names into its config and validate
 * sets.
 */
package Server.RepositoryServices.XMLNodes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLNodeUserConnectionPoolQuery extends XMLNodeQueryBase 
{
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * These are the two request values XMLNodeRuntimeEntitiesQuery acts on; other values are
     * accepted here but ignored there.
     */
    public static final String REQUEST_CONFIG = "config";
    public static final String REQUEST_VALIDATE = "validate";
    
    private String m_poolName;
    private String m_request;
    
	public void initAttributes(Attributes a)
	    throws SAXException 
	{
		m_poolName = a.getValue("name");
		// A missing or empty name aborts parsing with a SAXException.
		if (m_poolName == null || "".equals(m_poolName))
		{
        	throw new SAXException("Missing required pool name attribute");		    
	    }
	    m_request = a.getValue("request");
	    // A missing or empty request becomes "config", so an element that has only name="p" asks
	    // for the config of pool p.
	    if (m_request == null || "".equals(m_request))
	    {
	        m_request = REQUEST_CONFIG;
	    }
	}

	public String getPoolName()
	{
	    return m_poolName;
	}
	
	public String getRequest()
	{
	    return m_request;
	}
}
