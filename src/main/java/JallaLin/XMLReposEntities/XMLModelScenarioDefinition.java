package JallaLin.XMLReposEntities;

import PrineVel.CxContext;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;
import JallaLin.XMLProcessorFactoryException;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Root processor of a scenario definition, the document whose root element is
 * "ScenarioDefinition"; its delegate is the repository scenario that makes the
 * model. The processors below it are shared by every document, so one
 * document is read at a time.
 */

public class XMLModelScenarioDefinition extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

   /** Root element of the document */
   public static final String ROOT_TAG = "ScenarioDefinition";

   /** Package of every processor of the document */
   private static final String PACKAGE_PREFIX = "JallaLin.XMLReposEntities.";

   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "Scenario"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelScenario"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * False until the first element arrives, and only that element is checked against ROOT_TAG.
    * Nothing resets it, so one instance reads one document.
    */
   private boolean m_bRootSeen;

   /**
    * Stays null if the parser never supplies a locator.
    */
   private Locator m_locator;

   /**
    * Makes the root of one document, with the given delegate.
    *
    * @param delegate the ReposScenario that makes the model scenario
    */
   public XMLModelScenarioDefinition(Object delegate) throws XMLProcessorFactoryException
   {
      super(m_processorFactory, null);
      // Runs before setDelegate, and its XMLProcessorFactoryException passes out of the
      // constructor.
      initializeNodeProcessorFactory(PACKAGE_PREFIX);
      setDelegate(delegate);
   }

   public void setDocumentLocator(Locator locator)
   {
      m_locator = locator;
   }

   /**
    * Returns the line the parser has reached, -1 if unknown.
    */
   public int getLineNumber()
   {
      // The Locator itself also gives -1 when the line is not available.
      return m_locator == null ? -1 : m_locator.getLineNumber();
   }

   /**
    * The first element must be the root tag; all others go to the base processor.
    */
   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
   {
      if (!m_bRootSeen)
      {
         m_bRootSeen = true;
         // Compares the local name, so a prefixed root such as x:ScenarioDefinition still passes.
         if (!ROOT_TAG.equals(localName))
            throw new SAXException(CxContext.msgs.generateMsg(38002, 6, localName, ROOT_TAG).getMsg());
      }
      // Once the root has passed the check, it is handled like any other element.
      super.startElement(uri, localName, qName, attributes);
   }

}// XMLModelScenarioDefinition
