package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ExceptionLink;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model exception link structure.
 */

public class XMLModelExceptionLink extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "Link"
                                                   };

   /**
    * Paired by index with CHILD_TAG_NAMES, so the Link element is read by XMLModelLink. Both
    * arrays must keep the same length and order.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelLink"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   private ExceptionLink m_exceptionLink;

   /**
    * XMLModelExceptionLink constructor.
    *
    */
   public XMLModelExceptionLink()
   {
      super(m_processorFactory, null);
   }

   /**
    * The parent delegate must be a ModelProcess; the new ExceptionLink is made in it.
    */
   public void open() throws InterchangeExceptions
   {
      // The cast throws ClassCastException if this element is opened under anything but a process.
      m_exceptionLink = new ExceptionLink((ModelProcess) super.getDelegate());
   }

   /**
    * Gives the Link child the ExceptionLink in place of the parent process.
    */
   public Object getDelegate()
   {
      return m_exceptionLink;
   }

   /**
    * Clears the local ExceptionLink before the inherited delegate.
    */
   public void removeDelegate()
   {
      // After this, getDelegate returns null rather than the finished link.
      m_exceptionLink = null;
      super.removeDelegate();
   }

}// XMLModelExceptionLink
