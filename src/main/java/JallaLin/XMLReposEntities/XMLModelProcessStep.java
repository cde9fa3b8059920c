package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model process step structure.
 */

public class XMLModelProcessStep extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // Child elements
   private static final String[] CHILD_TAG_NAMES = {"Node"};

   /**
    * A "Node" child is handled by XMLModelNode, which adds the node to the process when it closes.
    */
   private static final String[] HANDLER_CLASS_NAMES = {"XMLModelNode"};

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
         CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * General constructor
    */
   public XMLModelProcessStep()
   {
      // No property tags are declared, so any CDATA on this element is not stored.
      super(m_processorFactory, null);
   }

}// XMLModelProcessStep
