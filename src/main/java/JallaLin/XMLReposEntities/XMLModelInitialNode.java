package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.InitialState;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model start node structure.
 */

public class XMLModelInitialNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "PseudoState"
                                                   };

   /**
    * Matched by position with CHILD_TAG_NAMES, so PseudoState is read by XMLModelPseudoState.
    * Adding a child means adding to both arrays at the same index.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   private InitialState m_initialNode;

   /**
    * XMLModelInitialNode constructor.
    *
    */
   public XMLModelInitialNode()
   {
      super(m_processorFactory, null);
   }

   /**
    * The parent delegate must be a ModelProcess; the new InitialState is made in it.
    */
   public void open() throws InterchangeExceptions
   {
      // Throws ClassCastException when the enclosing delegate is not a ModelProcess.
      m_initialNode = new InitialState((ModelProcess) super.getDelegate());
   }

   /**
    * Gives the PseudoState child the InitialState in place of the parent process.
    */
   public Object getDelegate()
   {
      return m_initialNode;
   }

   /**
    * Clears the local InitialState before the inherited delegate.
    */
   public void removeDelegate()
   {
      // After this, getDelegate no longer hands out the finished start state.
      m_initialNode = null;
      super.removeDelegate();
   }

}// XMLModelInitialNode
