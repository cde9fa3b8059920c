package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.DomainStateException;
import PrineVel.Tracing.TraceObject;

/**
 * The state of the server's domain: its members, each known by its domain (the server's name)
 * and its id in the domain (0 for the server itself), with their monitors.
 */
public class DomainStateManager
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String SUBSYSTEM_NAME = "SYSTEM_MANAGEMENT";

    private CxHashMap members = new CxHashMap();
    private TraceObject myTrace = CxContext.trace.getMyTraceObject(SUBSYSTEM_NAME);

    /**
     * The member of this domain and id, made when it is new.
     */
    public synchronized DomainMember addMember(String domainName, int memberId)
    {
        // Domain and id joined by a slash, e.g. domain "A" and id 3 give "A/3"; getMember builds
        // the key the same way.
        String key = domainName + "/" + memberId;
        DomainMember member = (DomainMember) members.get(key);
        // Later calls for the same pair return the first member, keeping its monitors.
        if (member == null)
        {
            member = new DomainMember(domainName, memberId);
            members.put(key, member);
        }
        return member;
    }

    /**
     * Writes the text to the trace of the system management subsystem.
     */
    public void trace(String text)
    {
        // Checked here so nothing is passed on while tracing is off; write checks again, with the
        // filters.
        if (myTrace.isEnabled())
            CxContext.trace.write(SUBSYSTEM_NAME, "   ", text);
    }

    public synchronized DomainMember getMember(String domainName, int memberId) throws DomainStateException
    {
        DomainMember member = (DomainMember) members.get(domainName + "/" + memberId);
        // Unlike addMember, an unknown pair is not made but throws.
        if (member == null)
            throw new DomainStateException(CxContext.msgs.generateMsg(26013, 5, domainName, String.valueOf(memberId)));
        return member;
    }
}
