package PrineVel.Tracing;

import PrineVel.CxConfigException;
import PrineVel.CxConstant;
import PrineVel.CxContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The server's trace objects, one a subsystem. A subsystem's level comes from TRACE_LEVEL in the
 * config section named for it (0 when absent); its trace lines go to the log.
 */
public class CxTracing
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String TRACE_LEVEL = "TRACE_LEVEL";

    /**
     * Keeps subsystems in the order first asked for, which getAllTraceObjects returns.
     */
    private LinkedHashMap traceObjects = new LinkedHashMap();

    public synchronized TraceObject getMyTraceObject(String subsystem)
    {
        TraceObject t = (TraceObject) traceObjects.get(subsystem);
        // The level is read from config only on first use; later changes go through setTraceFor on
        // the object.
        if (t == null)
        {
            int level = 0;
            try
            {
                level = Integer.parseInt(CxContext.config.getAttrValue(subsystem, TRACE_LEVEL).trim());
            }
            catch (CxConfigException | NumberFormatException | NullPointerException e)
            {
                // no config, no setting or no number: tracing stays off
            }
            t = new TraceObject(subsystem, TraceObject.SUBSYSTEM_TYPE, level);
            traceObjects.put(subsystem, t);
        }
        return t;
    }

    /**
     * The trace objects of the subsystems so far.
     */
    public synchronized Collection getAllTraceObjects()
    {
        // A copy, so callers can iterate while new subsystems are added.
        return new ArrayList(traceObjects.values());
    }

    /**
     * Writes the text when the subsystem's tracing is on and its filters pass it.
     */
    public void write(String subsystem, String indent, String text)
    {
        // Makes the trace object, with its config level, on the first write for a new subsystem.
        TraceObject t = getMyTraceObject(subsystem);
        if (t.isEnabled() && t.passes(text))
            CxContext.log.logMsg(CxConstant.TRACE_PREFIX_STRING + CxConstant.SUBSYS_PREFIX_STRING + subsystem
                                 + CxConstant.CLOSE_BRACKET_STRING + indent + text);
    }

    /**
     * Writes the text of a named system (e.g. a connector); the caller has checked its level.
     */
    public void write(int level, String systemName, String text)
    {
        // No level or filter check here; every call is logged.
        CxContext.log.logMsg(CxConstant.TRACE_PREFIX_STRING + CxConstant.SUBSYS_PREFIX_STRING + systemName
                             + CxConstant.CLOSE_BRACKET_STRING + text);
    }
}
