/*
 * Builds an empty ModelScenario from the ReposScenario it is given and exposes it as the delegate
 * while nested Diagram elements are parsed by XMLModelDiagram. open also installs a fresh HashMap
 * as context. removeDelegate releases the scenario afterwards.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelScenario;

import Server.RepositoryServices.ReposScenario;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.HashMap;

/**
 * This class is responsible for the entity scenario model structure.
 */

public class XMLModelScenario extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "Diagram"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelDiagram"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * Created in open from the ReposScenario delegate; null before open and after removeDelegate.
    */
   private ModelScenario m_modelScenario;

   /**
    * XMLModelScenario constructor.
    *
    */
   public XMLModelScenario()
   {
      super(m_processorFactory, null);
   }

   public void open() throws InterchangeExceptions
   {
      // Requires the base-class delegate to be a ReposScenario; any other type throws
      // ClassCastException.
      m_modelScenario=((ReposScenario)super.getDelegate()).createEmptyModelScenario();
      // Each opened scenario gets a new empty map, so context entries from one scenario are not
      // seen by the next.
      setContext(new HashMap());
   }

   public Object getDelegate()
   {
      return m_modelScenario;
   }

   public void removeDelegate()
   {
      // Drops the scenario reference before the base class clears its own delegate.
      m_modelScenario=null;
      super.removeDelegate();
   }

}// XMLModelScenario
