/*
 * Dispatches the children of a diagram link element to other handlers: ModelActivityElement goes
 * to XMLModelActivityElement and Connect goes to XMLModelLinkConnection. That class reads the From
 * and To ends and adds the link to the owning process on close. This class keeps no state of its
 * own.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model diagram (or sub-diagram)
 * link structure.
 */

public class XMLModelLink extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ModelActivityElement",
                                                     "Connect"
                                                   };

   /**
    * Kept in step with CHILD_TAG_NAMES, position for position, so a new child tag needs its
    * handler name at the same index.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelActivityElement",
                                                         "XMLModelLinkConnection"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);


   /**
    * XMLModelLink constructor.
    *
    */
   public XMLModelLink()
   {
      // The property list is null here, whereas XMLModelServiceNode passes its own list of
      // property tag names.
      super(m_processorFactory, null);
   }


}// XMLModelLink
