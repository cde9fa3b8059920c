/*
 * Parses a submap node. setAttribute stores the SubMapName and SubMapType attributes, open creates
 * a SubMap under the enclosing ModelProcess and applies them, and nested ActionNode children go to
 * XMLModelActionNode. Because the values are applied in open, the attributes must be delivered
 * before open is called.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.SubMap;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing an XML representation of a submap.
 */

public class XMLModelSubMapNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ActionNode"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelActionNode"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // XML Attribute naming Constants

   /** The "SubMapName" attribute */
   private static final String ATTRIBUTE_NAME = "SubMapName";

   /** The "SubMapType" attribute */
   private static final String ATTRIBUTE_TYPE = "SubMapType";

   /**
    * Filled by setAttribute and read in open; stays null if the attribute is absent.
    */
   private String m_name;

   private String m_type;

   private SubMap m_subMapNode;

   /**
    * XMLModelSubMapNode constructor.
    *
    */
   public XMLModelSubMapNode()
   {
      super(m_processorFactory, null);
   }

   public void reset()
   {
      // Clears both attributes so an absent attribute on the next submap element yields null
      // rather than the previous element's value.
      m_name = null;
      m_type = null;
   }

   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      if (ATTRIBUTE_NAME.equals(name))
      {
         // A repeated attribute overwrites the earlier value; the last one wins.
         m_name = value;
      }
      else if (ATTRIBUTE_TYPE.equals(name))
      {
         m_type = value;
      }
   }

   /**
    * Both the name and the type are applied to the SubMap.
    */
   public void open() throws InterchangeExceptions
   {
      // The enclosing delegate must be a ModelProcess, or the cast throws ClassCastException.
      m_subMapNode = new SubMap((ModelProcess) super.getDelegate());
      // If the name or type attribute was missing, null is passed to the setter unchanged.
      m_subMapNode.setSubMapName(m_name);
      m_subMapNode.setSubMapType(m_type);
   }

   public Object getDelegate()
   {
      return m_subMapNode;
   }

   public void removeDelegate()
   {
      m_subMapNode=null;
      // Drops the SubMap before the base class clears its own delegate.
      super.removeDelegate();
   }

}// XMLModelSubMapNode
