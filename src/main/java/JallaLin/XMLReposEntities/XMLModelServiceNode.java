/*
 * Parses a service node: open creates a ModelService under the enclosing ModelProcess, and
 * setProperty collects six text properties, three for the request business object and three for
 * compensation. close copies each collected value onto the ModelService. Nested ProcessStep
 * children are routed to XMLModelProcessStep. Calls must come in the order open, then properties,
 * then close, since close dereferences the object created in open.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.ModelService;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model service node structure
 * and its request and compensation business object properties.
 */

public class XMLModelServiceNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ProcessStep"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelProcessStep"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // Property Naming Constants

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_REG_BUS_OBJ_NAME = "RegBusObjName";

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_REG_BUS_OBJ_VERB = "RegBusObjVerb";

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_REG_BUS_OBJ_REF_NAME = "RegBusObjRefName";

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_CMP_BUS_OBJ_NAME = "CmpBusObjName";

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_CMP_BUS_OBJ_VERB = "CmpBusObjVerb";

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_CMP_BUS_OBJ_REF_NAME = "CmpBusObjRefName";

   /**
    * Passed to the base constructor as the property tags for this element; the six names here must
    * match the cases tested in setProperty.
    */
   private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_REG_BUS_OBJ_NAME,
                                                        PROPERTY_REG_BUS_OBJ_VERB,
                                                        PROPERTY_REG_BUS_OBJ_REF_NAME,
                                                        PROPERTY_CMP_BUS_OBJ_NAME,
                                                        PROPERTY_CMP_BUS_OBJ_VERB,
                                                        PROPERTY_CMP_BUS_OBJ_REF_NAME
                                                      };

   private String m_regBusObjName;

   private String m_regBusObjVerb;

   private String m_regBusObjRefName;

   private String m_cmpBusObjName;

   private String m_cmpBusObjVerb;

   private String m_cmpBusObjRefName;

   /**
    * Created in open, written in close, and released in removeDelegate; reset does not touch it.
    */
   private ModelService m_serviceNode;

   /**
    * General constructor
    *
    */
   public XMLModelServiceNode()
   {
      // Unlike the purely structural handlers, this passes a property list, so the six CDATA
      // properties reach setProperty.
      super(m_processorFactory, PROPERTY_TAG_NAMES);
   }

   public void reset()
   {
      // Returns all six collected values to null, so a value left from an earlier service element
      // is not applied in close.
      m_regBusObjName = null;
      m_regBusObjVerb = null;
      m_regBusObjRefName = null;
      m_cmpBusObjName = null;
      m_cmpBusObjVerb = null;
      m_cmpBusObjRefName = null;
   }

   public void setProperty(String name, String value)
         throws InterchangeExceptions
   {
      // The six constants are distinct strings, so a given name matches at most one branch. The
      // stored value and the new value go through append, and the result is kept, so text
      // delivered over several calls for the same property is combined. Unknown names are ignored.
      if (PROPERTY_REG_BUS_OBJ_NAME.equals(name))
         m_regBusObjName = append(m_regBusObjName, value);
      else if (PROPERTY_REG_BUS_OBJ_VERB.equals(name))
         m_regBusObjVerb = append(m_regBusObjVerb, value);
      else if (PROPERTY_REG_BUS_OBJ_REF_NAME.equals(name))
         m_regBusObjRefName = append(m_regBusObjRefName, value);
      // Separate from the request chain above. For any name only one branch across both chains can
      // match, because all six names differ.
      if (PROPERTY_CMP_BUS_OBJ_NAME.equals(name))
         m_cmpBusObjName = append(m_cmpBusObjName, value);
      else if (PROPERTY_CMP_BUS_OBJ_VERB.equals(name))
         m_cmpBusObjVerb = append(m_cmpBusObjVerb, value);
      else if (PROPERTY_CMP_BUS_OBJ_REF_NAME.equals(name))
         m_cmpBusObjRefName = append(m_cmpBusObjRefName, value);
   }

   public void open() throws InterchangeExceptions
   {
      // The enclosing delegate must be a ModelProcess; the new ModelService is built as part of
      // it.
      m_serviceNode = new ModelService((ModelProcess) super.getDelegate());
   }

   public void close() throws InterchangeExceptions
   {
      // Properties absent from the XML stay null and their setters are skipped, so the
      // ModelService keeps whatever value it had for those fields.
      if (m_regBusObjName != null)
         m_serviceNode.setRegBusObjName(m_regBusObjName);

      if (m_regBusObjVerb != null)
         m_serviceNode.setRegBusObjVerb(m_regBusObjVerb);

      if (m_regBusObjRefName != null)
         m_serviceNode.setRegBusObjRefName(m_regBusObjRefName);

      if (m_cmpBusObjName != null)
         m_serviceNode.setCompBusObjName(m_cmpBusObjName);

      if (m_cmpBusObjVerb != null)
         m_serviceNode.setCompBusObjVerb(m_cmpBusObjVerb);

      if (m_cmpBusObjRefName != null)
         m_serviceNode.setCompBusObjRefName(m_cmpBusObjRefName);
   }

   public Object getDelegate()
   {
      return m_serviceNode;
   }

   public void removeDelegate()
   {
      // Drops the ModelService reference before the base class clears its own delegate.
      m_serviceNode = null;
      super.removeDelegate();
   }

}// XMLModelServiceNode
