package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model start, fail and success
 * structure.
 */

public class XMLModelPseudoState extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // Child elements
   private static final String[] CHILD_TAG_NAMES = {"Node"};

   /**
    * Start, success and failure states share XMLModelNode to register themselves with the process.
    */
   private static final String[] HANDLER_CLASS_NAMES = {"XMLModelNode"};

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
         CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * XMLModelPseudoState constructor.
    *
    */
   public XMLModelPseudoState()
   {
      // Holds no delegate; children use the one inherited from the parent.
      super(m_processorFactory, null);
   }

}// XMLModelPseudoState
