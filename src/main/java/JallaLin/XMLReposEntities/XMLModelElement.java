package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelElement;

import JallaLin.XMLBaseProcessor;

/**
 * This class reads the graphics id of a model element, which also gives the
 * element its uid.
 */

public class XMLModelElement extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

   // XML Attribute naming Constants

   /** The "GraphicsId" attribute */
   private static final String ATTRIBUTE_GRAPHICS_ID = "GraphicsId";

   /**
    * General constructor
    *
    */
   public XMLModelElement()
   {
      // This class has no children
      super(null, null);
   }

   /**
    * The delegate must be a ModelElement; a non-numeric id gives 0.
    */
   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      // The id is written to the delegate as soon as it is read. Any other attribute is ignored.
      if (ATTRIBUTE_GRAPHICS_ID.equals(name))
      {
         ((ModelElement) super.getDelegate()).setGraphicsId(parseSafeInt(value));
      }
   }

}// XMLModelElement
