/*
 * Handles a generic Node element: it sets the UserModified flag on the ModelNode it is given and,
 * on close, adds that node to the process reached through the node's parent. Nested
 * ModelActivityElement children go to XMLModelActivityElement. The delegate must already be a
 * ModelNode, or the casts in setAttribute and close fail with ClassCastException.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelNode;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model node structure.
 */

public class XMLModelNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ModelActivityElement"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelActivityElement"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // XML Attribute naming Constants

   /** The "UserModified" attribute */
   private static final String ATTRIBUTE_USER_MODIFIED = "UserModified";

   /**
    * XMLModelNode constructor.
    *
    */
   public XMLModelNode()
   {
      super(m_processorFactory, null);
   }

   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      // Any value other than XML_YES, including null, sets the flag to false; other attribute
      // names are ignored.
      if (ATTRIBUTE_USER_MODIFIED.equals(name))
      {
         ((ModelNode) super.getDelegate()).setUserModified(XML_YES.equals(value));
      }
   }

   public void close() throws InterchangeExceptions
   {
      // Add node to model process
      ModelNode node = (ModelNode) super.getDelegate();
      // The node is registered with the process only at close, after its attributes and children
      // have been handled.
      node.getParent().getProcess().addNode(node);
   }

}// XMLModelNode
