package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.DomainStateException;

/**
 * The state of the server's domain: its members, each known by its domain (the server's name)
 * and its id in the domain (0 for the server itself), with their monitors.
 */
public class DomainStateManager
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private CxHashMap members = new CxHashMap();

    /**
     * The member of this domain and id, made when it is new.
     */
    public synchronized DomainMember addMember(String domainName, int memberId)
    {
        String key = domainName + "/" + memberId;
        DomainMember member = (DomainMember) members.get(key);
        if (member == null)
        {
            member = new DomainMember(domainName, memberId);
            members.put(key, member);
        }
        return member;
    }

    public synchronized DomainMember getMember(String domainName, int memberId) throws DomainStateException
    {
        DomainMember member = (DomainMember) members.get(domainName + "/" + memberId);
        if (member == null)
            throw new DomainStateException(CxContext.msgs.generateMsg(26013, 5, domainName, String.valueOf(memberId)));
        return member;
    }
}
