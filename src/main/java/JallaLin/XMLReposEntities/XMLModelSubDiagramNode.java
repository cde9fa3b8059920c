/*
 * Builds a sub-diagram node as an Activity that ties the enclosing ModelProcess to a new
 * ModelProcess of its own. open creates both objects, getDelegate exposes the Activity while
 * nested CompositeNode children are parsed by XMLModelCompositeNode, and removeDelegate releases
 * it.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Activity;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * This class is responsible for parsing an XML representation of a
 * sub-diagram node.
 */

public class XMLModelSubDiagramNode extends XMLBaseProcessor
{
   public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   // Child elements
   private static final String[] CHILD_TAG_NAMES = { "CompositeNode"
                                                   };

   private static final String[] HANDLER_CLASS_NAMES = { "XMLModelCompositeNode"
                                                       };

   // XML Processor Factory
   private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(
      CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

   /**
    * Holds the Activity from open; null before open and after removeDelegate.
    */
   private Activity m_subdiagramNode;

   /**
    * XMLModelSubDiagramNode constructor.
    *
    */
   public XMLModelSubDiagramNode()
   {
      super(m_processorFactory, null);
   }

   public void open() throws InterchangeExceptions
   {
      ModelProcess process = (ModelProcess) super.getDelegate();
      // The sub-diagram gets its own ModelProcess, built from the value returned by
      // process.getProcess(), so its nodes and links are kept apart from the enclosing diagram's.
      ModelProcess subDiagramProcess = new ModelProcess(process.getProcess());
      // The Activity takes both the parent process and the new sub-process, which lets nested
      // handlers reach the sub-process through it.
      m_subdiagramNode = new Activity(process, subDiagramProcess);
   }

   public Object getDelegate()
   {
      return m_subdiagramNode;
   }

   public void removeDelegate()
   {
      // Drops the Activity before the base class clears its own delegate.
      m_subdiagramNode = null;
      super.removeDelegate();
   }

}// XMLModelSubDiagramNode
