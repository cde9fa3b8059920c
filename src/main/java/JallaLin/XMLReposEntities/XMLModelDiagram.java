package JallaLin.XMLReposEntities;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelCompositeNode;
import Model.ModelException;
import Model.ModelProcess;
import Model.ModelScenario;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.Map;

/**
 * This class is responsible for parsing the XML model diagram structure: the
 * scenario's main diagram, or with an "Owner" attribute the sub-diagram of the
 * composite node of that uid, read earlier in the scenario.
 */

public class XMLModelDiagram extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ModelStructureElement",
                                                     "Nodes",
                                                     "Links"
                                                   };

   /**
    * Indexed in step with CHILD_TAG_NAMES. Links find their ends among the nodes already read,
    * so Nodes come before Links.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelStructureElement",
                                                         "XMLModelNodes",
                                                         "XMLModelLinks"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // XML Attribute naming Constants

   /** The "Owner" attribute */
   private static final String ATTRIBUTE_OWNER = "Owner";

   /**
    * Null for the main diagram, otherwise the uid of the owning composite node.
    */
   private String m_owner;

   private ModelProcess m_process;

   /**
    * XMLModelDiagram constructor.
    *
    */
   public XMLModelDiagram()
   {
      // No property tags: this element has only child elements.
      super(m_processorFactory, null);
   }

   /**
    * Clears the owner so a reused processor does not carry it over to the next diagram.
    */
   public void reset()
   {
      m_owner = null;
   }

   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      // Any other attribute is ignored.
      if (ATTRIBUTE_OWNER.equals(name))
      {
         m_owner = value;
      }
   }

   /**
    * The delegate must be a ModelScenario; the main diagram is set as its process, once.
    */
   public void open() throws InterchangeExceptions
   {
      ModelScenario scenario = (ModelScenario) super.getDelegate();
      if (m_owner == null)
      {
         // A second main diagram in one scenario fails with message 38005.
         if (scenario.getProcess() != null)
            throw new ModelException(CxContext.msgs.generateMsg(38005, 6));
         m_process = new ModelProcess();
         scenario.setProcess(m_process);
      }
      else
      {
         // A missing uid, or a value that is not a ModelCompositeNode, fails with message 38006.
         // This includes a sub-diagram that comes before its node.
         Object owner = ((Map) getContext()).get(m_owner);
         if (!(owner instanceof ModelCompositeNode))
            throw new ModelException(CxContext.msgs.generateMsg(38006, 6, m_owner));
         // Children fill the node's existing sub-process; nothing new is made here.
         m_process = ((ModelCompositeNode) owner).getSubProcess();
      }
   }

   /**
    * Gives children the diagram's process in place of the scenario.
    */
   public Object getDelegate()
   {
      // Null before open and after removeDelegate.
      return m_process;
   }

   /**
    * Clears the process before the inherited delegate.
    */
   public void removeDelegate()
   {
      m_process = null;
      super.removeDelegate();
   }

}// XMLModelDiagram
