package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelActivityElement;
import Model.ModelLink;

import JallaLin.XMLBaseProcessor;

/**
 * This class reads the "From" and "To" ends of a model link and adds the link
 * to the owning process when the element is closed.
 */

public class XMLModelLinkConnection extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users "
         + "Restricted Rights - Use, duplication or"
         + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // XML Attribute naming Constants

   /** Tag who's data is stored in this attribute */
   private static final String ATTRIBUTE_FROM = "From";

   /** Tag who's data is stored in this attribute */
   private static final String ATTRIBUTE_TO = "To";

   private String m_fromId;

   private String m_toId;


   /**
    * General constructor
    *
    */
   public XMLModelLinkConnection()
   {
      // This class has no children
      super(null, null);
   }

   /**
    * Clears both ends so a reused processor does not carry ids over from the previous link
    * element.
    */
   public void reset()
   {
      m_fromId = null;
      m_toId = null;
   }

   /**
    * Attributes other than "From" and "To" are ignored without error.
    */
   public void setAttribute(String name, String value)
         throws InterchangeExceptions
   {
      if (ATTRIBUTE_FROM.equals(name))
      {
         m_fromId = value;
      }
      else if (ATTRIBUTE_TO.equals(name))
      {
         m_toId = value;
      }
   }

   /**
    * The link is added only on close, after both attributes have been read.
    */
   public void close() throws InterchangeExceptions
   {
      // Both ids are read from attributes; if "From" or "To" was absent the field is still null
      // when it is passed here.
      int fromGraphicsId = ModelActivityElement.getGraphicsIdFromUid(m_fromId);
      int toGraphicsId = ModelActivityElement.getGraphicsIdFromUid(m_toId);

      // The delegate must already be a ModelLink with a parent; a missing delegate or parent fails
      // here with a cast or null error.
      ModelLink link = (ModelLink) super.getDelegate();
      link.getParent().getProcess().addLink(link, fromGraphicsId, toGraphicsId);
   }

}// XMLModelLinkConnection
