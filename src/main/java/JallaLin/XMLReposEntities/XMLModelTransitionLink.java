package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Condition;
import Model.ModelProcess;
import Model.Transition;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model transition link structure
 * and its guard condition.
 */

public class XMLModelTransitionLink extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "Link"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelLink"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // Property Naming Constants

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_CONDITION = "Condition";

   /**
    * Lists the elements whose text reaches setProperty rather than a child processor.
    */
   private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_CONDITION
                                                      };

   /**
    * Stays null until Condition text arrives; close treats null as "no guard".
    */
   private String m_condition;

   private Transition m_transitionLink;

   /**
    * XMLModelTransitionLink constructor.
    *
    */
   public XMLModelTransitionLink()
   {
      super(m_processorFactory, PROPERTY_TAG_NAMES);
   }

   /**
    * Clears the buffered condition so append starts from null for the next transition.
    */
   public void reset()
   {
      // The processor is shared between documents, so without this a transition would take the
      // guard text of the one before.
      m_condition = null;
   }

   /**
    * CDATA may arrive in several pieces, so the condition is appended.
    */
   public void setProperty(String name, String value)
         throws InterchangeExceptions
   {
      // Any other property name is ignored.
      if (PROPERTY_CONDITION.equals(name))
         m_condition = append(m_condition, value);
   }

   /**
    * The parent delegate must be a ModelProcess; the new Transition is made in it.
    */
   public void open() throws InterchangeExceptions
   {
      m_transitionLink = new Transition((ModelProcess) super.getDelegate());
   }

   /**
    * A transition without a Condition element is left without a guard.
    */
   public void close() throws InterchangeExceptions
   {
      // Runs after open, so m_transitionLink is already the transition being built.
      if (m_condition != null)
      {
         // The guard is made on the transition before it is set as that transition's guard.
         Condition guard = new Condition(m_transitionLink);
         guard.setConditionExpression(m_condition);
         m_transitionLink.setGuard(guard);
      }
   }

   /**
    * Gives the Link child the Transition in place of the parent process.
    */
   public Object getDelegate()
   {
      return m_transitionLink;
   }

   /**
    * Clears the local Transition before the inherited delegate.
    */
   public void removeDelegate()
   {
      // After this, getDelegate returns null rather than the finished transition.
      m_transitionLink = null;
      super.removeDelegate();
   }

}// XMLModelTransitionLink
