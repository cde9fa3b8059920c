/*
 * Walks a collection of trace objects for a CORBA client, one element per call. Each element is
 * wrapped in an IdlTraceInfo, registered with the object activator and narrowed to the remote
 * trace-info type.
 */
package Server.Trace;

import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Tracing.TraceObject;

import PrideTia.IInterchangeTraceInfo;
import PrideTia.IInterchangeTraceInfoHelper;
import PrideTia.ITracingEnumerationPOA;

import Server.OrbObjActivator;

import java.util.Collection;
import java.util.Iterator;

import org.omg.CORBA.SystemException;

public class IdlTracingEnumeration extends ITracingEnumerationPOA
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Iterator localList;

	public IdlTracingEnumeration(Collection collection)
	{
		// The iterator is taken once, so the has-more and next calls share one position.
		localList = collection.iterator();
	}

	public boolean IhasMoreElements()
	{
		return localList.hasNext();
	}

	public IInterchangeTraceInfo InextElement() throws SystemException
	{
		IInterchangeTraceInfo il = null;

		TraceObject t = (TraceObject) localList.next();
		IdlTraceInfo it = new IdlTraceInfo(t);		

    try
    {
		  il = IInterchangeTraceInfoHelper.narrow( 
            OrbObjActivator.registerObject( it ) );
		}
    catch ( CorbaActiveObjException e )
    {
      // A failed registration is logged and null is returned, but the iterator has already moved
      // past that element.
      CxContext.log.logMsg( e.getMessage() );
    }
    return il;
	}
}
