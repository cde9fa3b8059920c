package JalvoDor;

import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.Test;

/**
 * The agent's subscriptions, kept per business object and verb.
 */
public class SubscriptionHandlerTest
{
    @Test
    public void subscriptionsKeepTheirStatusAndReportChangesOnce()
    {
        SubscriptionHandler handler = new SubscriptionHandler(null);
        // Constructing the handler makes it the one getSubMgr answers.
        assertSame(handler, SubscriptionHandler.getSubMgr());
        handler.subscribeTo("Customer", "Create", 5);
        assertTrue(handler.isSubscribed("Customer", "Create"));
        assertFalse(handler.isSubscribed("Customer", "Update"));
        assertFalse(handler.isSubscribed("Order", "Create"));
        assertEquals(5, handler.getSubscriptionStatus("Customer", "Create"));

        // Sets status 7 and trace level 3 and marks the subscription as changed.
        handler.updateSubscription("Customer", "Create", 7, 3);
        assertEquals(7, handler.getSubscriptionStatus("Customer", "Create"));
        Enumeration changed = handler.getChangedSubscriptionsStatus();
        SubscriptionInfo info = (SubscriptionInfo) changed.nextElement();
        assertEquals("Create", info.verb);
        assertEquals(7, info.status);
        assertEquals(3, info.perfTraceLevel);
        assertFalse(changed.hasMoreElements());
        // Reading the changes clears them, so a second call finds none.
        assertFalse(handler.getChangedSubscriptionsStatus().hasMoreElements());

        handler.cancelSub("Customer", null, "Create");
        assertFalse(handler.isSubscribed("Customer", "Create"));
        // A cancelled subscription reports status 0.
        assertEquals(0, handler.getSubscriptionStatus("Customer", "Create"));
    }
}
