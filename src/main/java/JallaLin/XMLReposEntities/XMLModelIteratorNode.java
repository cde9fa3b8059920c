package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelIterator;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model iterator node structure;
 * its sub-diagram is read from a later Diagram element whose Owner is the node's uid.
 */

public class XMLModelIteratorNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "CompositeNode"
                                                   };

   /**
    * Paired by index with CHILD_TAG_NAMES, so CompositeNode is read by XMLModelCompositeNode. The
    * two arrays must keep the same length and order.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelCompositeNode"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   private ModelIterator m_iteratorNode;

   /**
    * XMLModelIteratorNode constructor.
    *
    */
   public XMLModelIteratorNode()
   {
      super(m_processorFactory, null);
   }

   /**
    * The parent delegate must be a ModelProcess; the new ModelIterator is made in it.
    */
   public void open() throws InterchangeExceptions
   {
      // The cast throws ClassCastException if this element is opened under anything but a process.
      m_iteratorNode = new ModelIterator((ModelProcess) super.getDelegate());
   }

   /**
    * Gives the CompositeNode child the ModelIterator in place of the parent process.
    */
   public Object getDelegate()
   {
      return m_iteratorNode;
   }

   /**
    * Clears the local ModelIterator before the inherited delegate.
    */
   public void removeDelegate()
   {
      // After this, getDelegate returns null rather than the finished iterator.
      m_iteratorNode = null;
      super.removeDelegate();
   }

}// XMLModelIteratorNode
