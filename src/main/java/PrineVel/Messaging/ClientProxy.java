package PrineVel.Messaging;

/**
 * The side of a transport that reaches the other end of a connector: the agent from the server,
 * or the server from the agent.
 */
public interface ClientProxy extends ProxySession
{
    /**
     * The interface's only member; it adds no methods to ProxySession.
     */
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";
}
