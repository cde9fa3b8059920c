/*
 * Sets the name of a ModelStructureElement from the element's Name attribute and sends nested
 * ModelElement children to XMLModelElement. This class creates no object of its own; it works on
 * the delegate it is given. That delegate must be a ModelStructureElement, or the cast fails.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelStructureElement;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model structure element and
 * setting its name.
 */

public class XMLModelStructureElement extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ModelElement"
                                                   };

   /**
    * Pairs with "ModelElement" at the same index in CHILD_TAG_NAMES.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelElement"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // XML Attribute naming Constants

   /** The "Name" attribute */
   private static final String ATTRIBUTE_NAME = "Name";

   /**
    * XMLModelStructureElement constructor.
    *
    */
   public XMLModelStructureElement()
   {
      super(m_processorFactory, null);
   }

   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      // Only "Name" is handled; other attributes are ignored. A repeated Name attribute overwrites
      // the earlier value, since setName is called again.
      if (ATTRIBUTE_NAME.equals(name))
      {
         ((ModelStructureElement) super.getDelegate()).setName(value);
      }
   }

}// XMLModelStructureElement
