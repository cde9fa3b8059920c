package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Action;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model action node structure
 * and its code fragment.
 */

public class XMLModelActionNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ProcessStep"
                                                   };

   /**
    * Indexed in step with CHILD_TAG_NAMES: ProcessStep is handled by XMLModelProcessStep.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelProcessStep"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // Property Naming Constants

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_CODE_FRAGMENT = "CodeFragment";

   private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_CODE_FRAGMENT
                                                      };

   /**
    * Null until the first CodeFragment piece, so null means the element was absent.
    */
   private String m_codeFragment;

   private Action m_actionNode;

   /**
    * XMLModelActionNode constructor.
    *
    */
   public XMLModelActionNode()
   {
      super(m_processorFactory, PROPERTY_TAG_NAMES);
   }

   /**
    * Clears the buffered code so append starts from null for the next action node.
    */
   public void reset()
   {
      m_codeFragment = null;
   }

   /**
    * CDATA may arrive in several pieces, so the code is appended.
    */
   public void setProperty(String name, String value)
         throws InterchangeExceptions
   {
      // Any other property name is ignored.
      if (PROPERTY_CODE_FRAGMENT.equals(name))
         m_codeFragment = append(m_codeFragment, value);
   }

   /**
    * Under Nodes the delegate is a ModelProcess and a new Action is made in it; under SubMapNode
    * it is the SubMap, which is itself the action filled here.
    */
   public void open() throws InterchangeExceptions
   {
      Object delegate = super.getDelegate();
      // A delegate that is neither an Action nor a ModelProcess fails the cast.
      if (delegate instanceof Action)
         m_actionNode = (Action) delegate;
      else
         m_actionNode = new Action((ModelProcess) delegate);
   }

   public void close() throws InterchangeExceptions
   {
      // Without a CodeFragment the action keeps the code it already had.
      if (m_codeFragment != null)
         m_actionNode.setCodeFragment(m_codeFragment);
   }

   /**
    * Gives the ProcessStep child the Action in place of the parent's delegate.
    */
   public Object getDelegate()
   {
      return m_actionNode;
   }

   /**
    * Clears the local Action before the inherited delegate.
    */
   public void removeDelegate()
   {
      // Cleared so that getDelegate does not return a finished action when this processor is used
      // again.
      m_actionNode = null;
      super.removeDelegate();
   }

}// XMLModelActionNode
