package JallaLin;

import PrineVel.Exceptions.InterchangeExceptions;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that hands each child element to a sub-processor chosen by tag, and handles simple
 * text properties itself.
 */
public class XMLBaseProcessor extends DefaultHandler
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String m_currentTag;
	private String m_nodeTag;
	private XMLBaseProcessor     m_nodeProcessor;
	private XMLProcessorFactory  m_nodeProcessorFactory;
	private Object m_delegate;
	private Object m_context;

	private String m_propertyTags[];
	private String m_propertyAttributeTags[];

	protected static final String XML_YES = "Yes";

	protected XMLBaseProcessor()
	{
		this(null,null,null);
	}

	protected XMLBaseProcessor(XMLProcessorFactory nodeProcessorFactory) 
	{
		this(nodeProcessorFactory,null,null);
	}

	protected XMLBaseProcessor(XMLProcessorFactory nodeProcessorFactory, String propertyTags[])
	{
		this(nodeProcessorFactory, propertyTags,null);
	}

	protected XMLBaseProcessor(XMLProcessorFactory nodeProcessorFactory, String propertyTags[], String propertyAttributeTags[]) 
	{
		m_nodeProcessorFactory = nodeProcessorFactory;
		m_propertyTags = propertyTags;
		m_propertyAttributeTags = propertyAttributeTags;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Records the latest tag even when it is forwarded, so text is matched to it.
		m_currentTag = localName;
		if (m_nodeProcessor != null)
		{
			// we have a sub-node processor let it handle everything.
			m_nodeProcessor.startElement(uri, localName, qName, attributes);
		}
		else if(m_nodeProcessorFactory != null || m_propertyAttributeTags != null)
		{
			XMLBaseProcessor nodeProcessor = null;

			if(m_nodeProcessorFactory != null)
			{
				nodeProcessor = m_nodeProcessorFactory.getInstance(localName);
			}
			if( nodeProcessor == null && m_propertyAttributeTags != null)
			{
				for( int j = 0; j < m_propertyAttributeTags.length && 
					 nodeProcessor == null; j++ )
				{
					if( m_propertyAttributeTags[j].equals(localName) )
					{
						nodeProcessor = 
							XMLPropertyAttribute.getInstance(this, localName);
					}
				}
			}
			if( nodeProcessor != null )
			{
				try
				{
					// Only one child is active at a time; nested tags go to it until its own tag
					// closes.
					m_nodeTag = localName;
					m_nodeProcessor = nodeProcessor;
					// A shared processor left busy by a document that failed midway starts clean.
					m_nodeProcessor.m_nodeProcessor = null;
					m_nodeProcessor.m_nodeTag = null;
					m_nodeProcessor.m_currentTag = null;
					m_nodeProcessor.setContext(getContext());
					m_nodeProcessor.reset();
					Object delegate = getDelegate();
					// A child cannot start without a delegate to act on.
					if(delegate == null)
						throw new SAXException("Null delegate encountered.");
					m_nodeProcessor.setDelegate(delegate);

				// Set all attributes
					for (int i = 0,len = attributes.getLength();i < len; i++)
						m_nodeProcessor.setAttribute(attributes.getQName(i),attributes.getValue(i));
					// Signal open call
					m_nodeProcessor.open();
				}
				catch( InterchangeExceptions exc )
				{
					throw new SAXException( exc.getMessage() );
				}
			}
		}

		return;
	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		// are we handling a node?
		if( (m_nodeProcessor != null) && (m_nodeTag != null) )
		{
			// delegate to the processor to handle it
			m_nodeProcessor.endElement(uri, localName, qName);

			// are we at the end of this node
			if( m_nodeTag.equals(localName) )
			{
				try
				{
					// signal end to processor
					m_nodeProcessor.close();
				}
				catch( InterchangeExceptions ie )
				{
					throw new SAXException(ie.getMessage());
				}
				finally
				{
					// Cleanup runs even when close fails, so shared or cached processors are left
					// free to use again.
					m_nodeProcessor.removeDelegate();
					m_nodeProcessor.reset();
					m_nodeProcessor.setContext(null);
					m_nodeProcessor = null;
					m_nodeTag = null;
				}
			}
		}
		// Text after an end tag belongs to no property tag.
		if (m_nodeProcessor == null)
		{
			m_currentTag = null;
		}
		return;
	}

	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// if we have a processor, let it deal with it
		if (m_nodeProcessor != null)
		{
			m_nodeProcessor.characters(ch, start, length);
		}
		// not a node, try simple property then
		else if(m_currentTag != null && m_propertyTags != null)
		{
			try
			{
				int i,attributeLength = m_propertyTags.length;
				String currentAttributeName;
				for (i = 0; i < attributeLength; i++)
				{
					currentAttributeName = m_propertyTags[i];
					if (currentAttributeName.equals(m_currentTag))
					{
						// SAX can split text into several calls, so one value may be set more than
						// once.
						setProperty(currentAttributeName, new String(ch,start,length));
						break;
					}
				}
			}
			catch( InterchangeExceptions exc )
			{
				throw new SAXException( exc.getMessage() );
			}
		}
		return;
	}

	protected void initializeNodeProcessorFactory(String packagePrefix) throws XMLProcessorFactoryException
	{
		if(m_nodeProcessorFactory != null)
		{
			m_nodeProcessorFactory.initialize(packagePrefix);
		}
	}

	protected void initializeNodeProcessor(XMLBaseProcessor nodeProcessor, String tag, Attributes attributes) throws SAXException
	{
		// default implementation does nothing.
		return;
	}

	// overridable method for setting an attribute on this processor
	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		// do nothing.
		return;
	}

	// overridable method for setting property on this processor
	public void setProperty(String property, String value) throws InterchangeExceptions
	{
		// do nothing.
		return;
	}

	// overridable method for retrieving the delegate for this processor
	public Object getDelegate() throws InterchangeExceptions
	{
		return m_delegate;
	}

	// overridable method for setting the delegate for this processor
	public void setDelegate(Object delegate) 
	{
		m_delegate = delegate;
	}

	protected final Object getContext() 
	{
		return m_context;
	}	
	protected final void setContext(Object obj) 
	{
		m_context = obj;		
	}	

	public void removeDelegate()
	{
		m_delegate = null;
		return;
	}

	// overridable method for resetting this processor
	public void reset()
	{
		// do nothing.
	}

	// overridable method for signaling open for this processor
	public void open() throws InterchangeExceptions
	{
		// do nothing.
		return;
	}

	// overridable method for signaling close for this processor
	public void close() throws InterchangeExceptions
	{
		// do nothing.
		return;
	}

	/**
	 * A null base is treated as empty; for example append(null, "ab") gives "ab".
	 */
	public static String append(String baseString, String appendString)
	{
		String returnString;
		if(baseString == null)
		{
			returnString = new String(appendString);
		}
		else
		{
			returnString = baseString + appendString;
		}
		return returnString;
	}

	/**
	 * Null or non-numeric input yields 0, so 0 cannot be told apart from invalid input.
	 */
	public int parseSafeInt(String stringValue)
	{
		int returnInt = 0;
		if (stringValue != null)
		{
			try
			{
				returnInt = Integer.parseInt(stringValue);
			}
			catch (NumberFormatException e)
			{
			}
		}
	return returnInt;
	}
}
