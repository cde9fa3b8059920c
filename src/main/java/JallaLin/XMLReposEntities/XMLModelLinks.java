/*
 * Groups the links of a model and routes each link kind to its own handler: TransitionLink,
 * MessageLink and ExceptionLink. All work is done by those handlers. This class has no fields
 * beyond the shared static factory, which is built once from the two name tables.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model link
 * structure.
 */

public class XMLModelLinks extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "TransitionLink",
                                                     "MessageLink",
                                                     "ExceptionLink"
                                                   };

   /**
    * Matches CHILD_TAG_NAMES by position. For example, "MessageLink" at index 1 pairs with
    * "XMLModelMessageLink" at index 1, so reordering one array without the other would route
    * elements to the wrong handler.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelTransitionLink",
                                                         "XMLModelMessageLink",
                                                         "XMLModelExceptionLink"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);


   /**
    * General constructor
    *
    */
   public XMLModelLinks()
   {
      // Every instance shares the one static factory, and no property tags are read at this level.
      super(m_processorFactory, null);
   }

}// XMLModelLinks
