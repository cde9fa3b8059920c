/*
 * Supplies one shared processor that ignores every SAX event, so a tag mapped to it is consumed
 * with its whole subtree and has no effect; the factory hands it out for tags whose class name is
 * null.
 */
package JallaLin;

import org.xml.sax.Attributes;

public class XMLEmptyProcessor extends XMLBaseProcessor
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Created once when the class loads; getInstance returns this same object to every caller.
	 */
	private static XMLEmptyProcessor m_xp = new XMLEmptyProcessor();

	private XMLEmptyProcessor()
	{
		super(null,null);
	}

	public static XMLEmptyProcessor getInstance()
	{
		return m_xp;
	}

   	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// do nothing.
		return;
	}

	public void endElement(String uri, String localName, String qName)
	{
		// do nothing.
		return;
	}

	public void characters(char[] ch, int start, int length)
	{
		// do nothing.
		return;
	}
}
