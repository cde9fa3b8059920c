package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Fork;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model split node structure.
 */

public class XMLModelForkNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "PseudoState"
                                                   };

   /**
    * Matched by position with CHILD_TAG_NAMES, so PseudoState is read by XMLModelPseudoState.
    * Adding a child means adding to both arrays.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   private Fork m_forkNode;

   /**
    * XMLModelForkNode constructor.
    *
    */
   public XMLModelForkNode()
   {
      super(m_processorFactory, null);
   }

   /**
    * The parent delegate must be a ModelProcess; the new Fork is made in it.
    */
   public void open() throws InterchangeExceptions
   {
      // Throws ClassCastException when the enclosing delegate is not a ModelProcess.
      m_forkNode = new Fork((ModelProcess) super.getDelegate());
   }

   /**
    * Gives the PseudoState child the Fork in place of the parent process.
    */
   public Object getDelegate()
   {
      return m_forkNode;
   }

   /**
    * Clears the local Fork before the inherited delegate.
    */
   public void removeDelegate()
   {
      // After this, getDelegate no longer hands out the finished fork.
      m_forkNode = null;
      super.removeDelegate();
   }

}// XMLModelForkNode
