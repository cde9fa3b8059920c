/*
 * Creates a SuccessEnd under the enclosing ModelProcess in open and exposes it as the delegate
 * while the nested PseudoState element is parsed. Registering the node with the process is not
 * done here; XMLModelNode does that in close, for the Node element nested in PseudoState.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.SuccessEnd;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model success node structure.
 */

public class XMLModelSuccessEndNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "PseudoState"
                                                   };

   /**
    * PseudoState routes to XMLModelPseudoState, which in turn sends its Node child to
    * XMLModelNode.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   private SuccessEnd m_successEndNode;

   /**
    * XMLModelSuccessEndNode constructor.
    *
    */
   public XMLModelSuccessEndNode()
   {
      super(m_processorFactory, null);
   }

   public void open() throws InterchangeExceptions
   {
      // The enclosing delegate must be a ModelProcess; the SuccessEnd is built as part of that
      // process.
      m_successEndNode = new SuccessEnd((ModelProcess)super.getDelegate());
   }

   public Object getDelegate()
   {
      return m_successEndNode;
   }

   public void removeDelegate()
   {
      // Drops the SuccessEnd before the base class clears its own delegate.
      m_successEndNode=null;
      super.removeDelegate();
   }
}// XMLModelSuccessEndNode
