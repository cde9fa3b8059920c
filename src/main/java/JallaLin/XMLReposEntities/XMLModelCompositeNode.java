package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelCompositeNode;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.Map;

/**
 * This class is responsible for parsing the XML model composite node structure
 * of a sub-diagram or iterator node.
 */

public class XMLModelCompositeNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "Node"
                                                   };

   /**
    * Indexed in step with CHILD_TAG_NAMES: Node is handled by XMLModelNode.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelNode"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * XMLModelCompositeNode constructor.
    *
    */
   public XMLModelCompositeNode()
   {
      // No property tags: this element has only Node children.
      super(m_processorFactory, null);
   }

   /**
    * Records the node under its uid in the scenario's context, where a later Diagram element
    * whose Owner is that uid finds the sub-process to fill. Sub-diagrams are read this way, one
    * after the other, because nesting them would make a shared processor handle two elements at
    * once.
    */
   public void close() throws InterchangeExceptions
   {
      // The context must be a Map. A later node with the same uid replaces the earlier one.
      ModelCompositeNode node = (ModelCompositeNode) super.getDelegate();
      ((Map) getContext()).put(node.getUid(), node);
   }

}// XMLModelCompositeNode
