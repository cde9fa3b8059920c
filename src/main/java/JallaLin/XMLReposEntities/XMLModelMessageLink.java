/*
 * Builds a Message for a message link element and offers it as this handler's delegate while the
 * nested Link children are processed. open creates the Message from the enclosing ModelProcess,
 * and removeDelegate drops it. open must run before getDelegate returns anything but null.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Message;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model message link structure.
 */

public class XMLModelMessageLink extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "Link"
                                                   };

   /**
    * Routes each nested "Link" element to XMLModelLink, which in turn reads the link's activity
    * elements and connection ends.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelLink"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * Set in open and cleared in removeDelegate; null outside that window.
    */
   private Message m_messageLink;

   /**
    * XMLModelMessageLink constructor.
    *
    */
   public XMLModelMessageLink()
   {
      super(m_processorFactory, null);
   }

   public void open() throws InterchangeExceptions
   {
      // super.getDelegate() here yields the base-class delegate, cast to ModelProcess; it is not
      // the override below, which would still return null at this point.
      m_messageLink = new Message((ModelProcess)super.getDelegate());
   }

   public Object getDelegate()
   {
      // Returns the Message built in open instead of the base-class delegate.
      return m_messageLink;
   }

   public void removeDelegate()
   {
      // Clears this handler's own reference before letting the base class release its delegate, so
      // neither copy outlives the element.
      m_messageLink=null;
      super.removeDelegate();
   }

}// XMLModelMessageLink
