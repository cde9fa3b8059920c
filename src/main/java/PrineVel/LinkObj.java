package PrineVel;

/**
 * A node of an intrusive doubly linked list (see LinkHeader). The object that is kept on a list
 * owns its node and hands it out (e.g. PersistentSession.getLink()); a node is on at most one
 * list at a time.
 */
public class LinkObj
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    String name;
    LinkObj next;
    LinkObj prev;
    /**
     * Null while on no list. LinkHeader changes these fields only under its own lock.
     */
    LinkHeader header;

    public LinkObj(String name)
    {
        this.name = name;
    }
}
