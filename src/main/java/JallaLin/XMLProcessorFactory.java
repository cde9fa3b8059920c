/*
 * Maps child tag names to the processors that handle them. initialize must run first. For the
 * first pair of arrays it keeps one shared instance per tag, using the empty processor for a null
 * class name. For the second pair it keeps only the class and builds a fresh instance on each
 * lookup. getInstance checks the shared instances first, then the classes, and returns null when
 * no tag matches. Each loaded processor initializes its own factory with the same prefix, so
 * nested tag maps load in one pass.
 */
package JallaLin;

import org.xml.sax.SAXException;

public class XMLProcessorFactory
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String m_childTagNames[];
	private String m_classNames[];
	private XMLBaseProcessor m_processors[];
	private int m_numProcessors;

	private String m_xchildTagNames[];
	private String m_xclassNames[];
	private Class  m_nodeClasses[];
	private int m_numNodeClasses;

	private boolean m_bInitializedSuccessfully;
	private boolean m_bIntializationInProgress;

	public XMLProcessorFactory(String childTagNames[], String classNames[])
	{
		this(childTagNames, classNames, null, null);
	}

	public XMLProcessorFactory(String childTagNames[], String classNames[], String xchildTagNames[], String xclassNames[])
	{
		m_childTagNames = childTagNames;
		m_classNames = classNames;
        m_xchildTagNames = xchildTagNames;
		m_xclassNames = xclassNames;
	}

	/**
	 * A call that arrives while initialization is running, such as one from a nested processor
	 * that shares this factory, returns at once. After a successful run, later calls return
	 * without reloading. A load failure is printed and rethrown as XMLProcessorFactoryException,
	 * and the success flag stays false.
	 */
	public void initialize(String packagePrefix) throws XMLProcessorFactoryException
	{
		if (m_bIntializationInProgress)
		{
			return;
		}

		m_bIntializationInProgress = true;

		if(m_bInitializedSuccessfully) 
		{
			return;
		}

		try
		{
			m_numProcessors = initNodesCache(m_childTagNames, m_classNames, packagePrefix);
			m_numNodeClasses = initNodesClasses(m_xchildTagNames, m_xclassNames, packagePrefix);
		}
	    catch ( Exception ex )
		{
			ex.printStackTrace();
			throw new XMLProcessorFactoryException( ex.getMessage() );
		}
    	finally
		{
			m_bIntializationInProgress = false;
		}
		m_bInitializedSuccessfully = true;
	}

	public XMLBaseProcessor getInstance(String tagName) throws SAXException
	{
    	XMLBaseProcessor processor = null;
		try
		{
			for (int i=0;i< m_numProcessors && processor == null; i++)
			{
				if (m_childTagNames[i].equals(tagName))
				{
					processor = m_processors[i];
		    	}
			}
			if (processor == null && m_numNodeClasses != 0)
			{
				for(int i = 0; i < m_numNodeClasses && processor == null; i++)
				{
					if (m_xchildTagNames[i].equals(tagName))
					{
			    		// Builds a new object on each match, unlike the cached processors above; a
			    		// reflective failure becomes a SAXException.
			    		processor = (XMLBaseProcessor) m_nodeClasses[i].newInstance();						
			    	}
				}
			}
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			throw new SAXException( ex.getMessage() );
		}
		return processor;
	}

	public int initNodesCache(String tagNames[],String classNames[], String packagePrefix) throws Exception
	{	
		if (tagNames != null && classNames != null)
		{
			XMLBaseProcessor nodeProcessor = null;

			// out counts loop passes, so the result equals tagNames.length. getInstance uses it to
			// bound both the tag and processor arrays, so classNames must be at least as long as
			// tagNames.
			int out = 0;
			int count = tagNames.length;
			m_processors = new XMLBaseProcessor[count];
			for (int i = 0;i < count; i++, out++)
			{
				String xClassName = classNames[i];
				if(xClassName == null)
				{
					nodeProcessor = XMLEmptyProcessor.getInstance();
					m_processors[i] = nodeProcessor;
				}
				else
				{
					// The class name is joined to the prefix with no separator, so the prefix must
					// end with its own dot: prefix "a.b." with "Order" loads a.b.Order.
					Class c = Class.forName(packagePrefix + xClassName);
					nodeProcessor = (XMLBaseProcessor) c.newInstance();
					m_processors[i] = nodeProcessor;
					nodeProcessor.initializeNodeProcessorFactory(packagePrefix);
				}
			}
			return out;
		}
		return 0;
	}

	// Nodes which can be parsed concurrently
	public int initNodesClasses(String tagNames[],String classNames[], String packagePrefix) throws Exception
	{	
		if (tagNames != null && classNames != null)
		{
			int out = 0;
			int count = tagNames.length;
         m_nodeClasses = new Class[count];

			for (int i = 0;i < count; i++, out++)
			{
				String xClassName = classNames[i];
				Class c = Class.forName(packagePrefix + xClassName);
				XMLBaseProcessor nodeProcessor = (XMLBaseProcessor) c.newInstance();
				m_nodeClasses[i] = c;
				nodeProcessor.initializeNodeProcessorFactory(packagePrefix);
			}
			return out;
		}
		return 0;
	}
}
