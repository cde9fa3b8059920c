/*
 * Exposes one trace object to CORBA clients by passing each call straight through to it. The
 * filter list goes back as a remote enumeration that is registered with the object activator; if
 * registration fails, the error is logged and null is returned.
 */
package Server.Trace;

import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Tracing.TraceObject;

import PrideTia.IInterchangeTraceInfoPOA;
import PrideTia.ITracingFilterEnum;
import PrideTia.ITracingFilterEnumHelper;

import Server.OrbObjActivator;

public class IdlTraceInfo extends IInterchangeTraceInfoPOA
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Package-visible and set only by the constructor; every method dereferences it without a null
	 * check.
	 */
	TraceObject traceElement;

	public IdlTraceInfo(TraceObject traceElement)
	{
		this.traceElement = traceElement;
	}

	public void IsetTraceFor(int traceFor)
	{
		traceElement.setTraceFor(traceFor);
	}

	public void IsetFilter(String filter)
	{
		traceElement.setFilter(filter);
	}

	public void IremoveFilter(String filter)
	{
		traceElement.removeFilter(filter);
	}

	public boolean IisEnabled() 
  {
    return traceElement.isEnabled();
  }

	public String IgetName()
	{
		return traceElement.getName();
	}

	public String IgetType()
	{
		return traceElement.getType();
	}

	public int IgetLevel()
	{
		return traceElement.getLevel();
	}

  public ITracingFilterEnum IgetAllFilters()
  {
    ITracingFilterEnum itfe = null;
    try 
    {
      // Each call registers a separate enumeration object with the activator and narrows the
      // returned reference to the filter enumeration type.
      itfe = ITracingFilterEnumHelper.narrow(
             OrbObjActivator.registerObject(
               new IdlTracingFilterEnum( 
                 traceElement.getAllFilters())));
    }
    catch ( CorbaActiveObjException e )
    {
      CxContext.log.logMsg( e.getMessage() );
    }
    return itfe;
  }
}
