package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.FailureEnd;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model failure node structure.
 */

public class XMLModelFailureEndNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "PseudoState"
                                                   };

   /**
    * Paired by index with CHILD_TAG_NAMES, so the PseudoState element is read by
    * XMLModelPseudoState. Both arrays must keep the same length and order.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   private FailureEnd m_failureEndNode;

   /**
    * XMLModelFailureEndNode constructor.
    *
    */
   public XMLModelFailureEndNode()
   {
      super(m_processorFactory, null);
   }

   /**
    * The parent delegate must be a ModelProcess; the new FailureEnd is made in it.
    */
   public void open() throws InterchangeExceptions
   {
      // The cast throws ClassCastException if this element is opened under anything but a process.
      m_failureEndNode = new FailureEnd((ModelProcess) super.getDelegate());
   }

   /**
    * Gives the PseudoState child the FailureEnd in place of the parent process.
    */
   public Object getDelegate()
   {
      return m_failureEndNode;
   }

   /**
    * Clears the local FailureEnd before the inherited delegate.
    */
   public void removeDelegate()
   {
      // After this, getDelegate returns null rather than the finished end node.
      m_failureEndNode = null;
      super.removeDelegate();
   }

}// XMLModelFailureEndNode
