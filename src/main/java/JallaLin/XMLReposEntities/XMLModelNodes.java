/*
 * Routes each kind of node element in a model to its dedicated handler, covering ten kinds:
 * initial, action, sub-map, sub-diagram, iterator, service, success end, failure end, fork and
 * join. Each handler builds its own model object, for example XMLModelServiceNode creates a
 * ModelService and XMLModelSubMapNode creates a SubMap. This class only supplies the
 * tag-to-handler table, through a static factory shared by all instances.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model node
 * structure.
 */

public class XMLModelNodes extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "InitialNode",
                                                     "ActionNode",
                                                     "SubMapNode",
                                                     "SubDiagramNode",
                                                     "IteratorNode",
                                                     "ServiceNode",
                                                     "SuccessEndNode",
                                                     "FailureEndNode",
                                                     "ForkNode",
                                                     "JoinNode"
                                                   };

   /**
    * Ten entries, matching the ten tag names in order. For example, index 5 pairs "ServiceNode"
    * with "XMLModelServiceNode", so a new node kind must be added to both arrays at the same
    * position.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelInitialNode",
                                                         "XMLModelActionNode",
                                                         "XMLModelSubMapNode",
                                                         "XMLModelSubDiagramNode",
                                                         "XMLModelIteratorNode",
                                                         "XMLModelServiceNode",
                                                         "XMLModelSuccessEndNode",
                                                         "XMLModelFailureEndNode",
                                                         "XMLModelForkNode",
                                                         "XMLModelJoinNode"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);


   /**
    * General constructor
    *
    */
   public XMLModelNodes()
   {
      // No property tags are read at this level; only child elements are dispatched.
      super(m_processorFactory, null);
   }


}// XMLModelNodes
