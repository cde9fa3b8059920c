/*
 * Turns the attributes of a property-attribute tag into properties of the parent processor.
 * getInstance points one shared instance at the parent and tag name. Each setAttribute passes the
 * attribute value to the parent's setProperty under the tag's name, and close clears both fields.
 */
package JallaLin;

import PrineVel.Exceptions.InterchangeExceptions;

public class XMLPropertyAttribute extends XMLBaseProcessor
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static XMLPropertyAttribute m_xp = new XMLPropertyAttribute();
	private XMLBaseProcessor m_parent;
	private String m_name;

	private XMLPropertyAttribute()
	{
		super(null,null);
	}

	public static XMLPropertyAttribute getInstance(XMLBaseProcessor parent, String name)
	{
		m_xp.m_parent = parent;
		m_xp.m_name = name;
		return m_xp;
	}

	public void setAttribute( String name, String value ) throws InterchangeExceptions
	{
		// Values are skipped when no parent is set, as after close.
		if( m_parent != null && m_name != null )
		{
			m_parent.setProperty(m_name,value);
		}

	}
	public void close() throws InterchangeExceptions
	{
		m_parent = null;
		m_name = null;
	}
}
