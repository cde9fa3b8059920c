package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelActivityElement;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing the XML model activity element
 * structure: the type, label and description of a node or link.
 */

public class XMLModelActivityElement extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "ModelElement"
                                                   };

   /**
    * Indexed in step with CHILD_TAG_NAMES: ModelElement is handled by XMLModelElement.
    */
   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelElement"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   // XML Attribute naming Constants

   /** The "Type" attribute */
   private static final String ATTRIBUTE_TYPE = "Type";

   // Property Naming Constants

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_LABEL = "Label";

   /** Element who's CDATA is stored in this element */
   private static final String PROPERTY_DESCRIPTION = "Description";

   private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_LABEL,
                                                        PROPERTY_DESCRIPTION
                                                      };

   /**
    * Null means no Label element was read, and close then leaves the label unchanged. The same
    * holds for the description.
    */
   private String m_label;

   private String m_description;

   /**
    * XMLModelActivityElement constructor.
    *
    */
   public XMLModelActivityElement()
   {
      // Children work on the same element, the inherited delegate.
      super(m_processorFactory, PROPERTY_TAG_NAMES);
   }

   /**
    * Clears the buffered properties so append starts from null for the next element.
    */
   public void reset()
   {
      m_label = null;
      m_description = null;
   }

   /**
    * The delegate must be a ModelActivityElement; a non-numeric type gives 0.
    */
   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      // The type is written to the delegate at once, while the label and description wait for
      // close. Other attributes are ignored.
      if (ATTRIBUTE_TYPE.equals(name))
      {
         ((ModelActivityElement) super.getDelegate()).setType(parseSafeInt(value));
      }
   }

   /**
    * CDATA may arrive in several pieces, so each value is appended.
    */
   public void setProperty(String name, String value)
         throws InterchangeExceptions
   {
      // Any other property name is ignored.
      if (PROPERTY_LABEL.equals(name))
         m_label = append(m_label, value);
      else if (PROPERTY_DESCRIPTION.equals(name))
         m_description = append(m_description, value);
   }

   /**
    * Applies only the properties that were present.
    */
   public void close() throws InterchangeExceptions
   {
      // Properties that were absent leave the element's existing values unchanged.
      ModelActivityElement element = (ModelActivityElement) super.getDelegate();

      if (m_label != null)
         element.setLabel(m_label);

      if (m_description != null)
         element.setDescription(m_description);
   }

}// XMLModelActivityElement
