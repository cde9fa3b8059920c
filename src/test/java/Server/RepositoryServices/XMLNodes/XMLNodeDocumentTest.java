/*
 * Boots one engine for the class over the USERPOOLS database and sends runtime-entity XML, built
 * by small string helpers, to XMLNodeDocument.update and query. update takes the document and an
 * action: an action that is neither null nor empty wins over the document's command attribute, and
 * with neither an action nor a command nothing happens. All tests share the engine's connection
 * cache, so the tests that make pools delete them at the end. Errors are checked by exception
 * class, and by message number or by text built from the loaded message file.
 */
package Server.RepositoryServices.XMLNodes;

import static org.junit.Assert.*;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ProgramHome;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

/**
 * The runtime-entities XML requests: the rules of the node tree, and user connection pools
 * made, read, validated and deleted in the connection cache of an engine booted on the H2
 * database behind the Oracle driver stand-in.
 */
public class XMLNodeDocumentTest
{
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    /**
     * The database the engine boots on; jdbcUrl builds its URL from this name.
     */
    private static final String SID = "USERPOOLS";

    private static ProgramHome home;

    @BeforeClass
    public static void boot() throws Exception
    {
        home = new ProgramHome(dir.getRoot());
        home.bootEngine(SID);
    }

    /**
     * Builds the text the message file gives for a number and its arguments, to compare with an
     * exception's message.
     */
    private static String msg(int number, Object... args)
    {
        return CxContext.msgs.generateMsg(number, 6, args).getMsg();
    }

    /**
     * One UserConnection with the given maximum and config, plus one pool of minimum allocation 1
     * for each name; an empty config string leaves out the ConnectionConfig.
     */
    private static String userConnection(String maxAllocation, String config, String... poolNames)
    {
        StringBuilder xml = new StringBuilder("<UserConnection maxAllocation=\"" + maxAllocation + "\">" + config);
        for (String name : poolNames)
            xml.append("<UserConnectionPool name=\"" + name + "\" minAllocation=\"1\"/>");
        return xml.append("</UserConnection>").toString();
    }

    private static String config(String password)
    {
        return "<ConnectionConfig jdbcUrl=\"" + home.jdbcUrl(SID) + "\" username=\"ics\" password=\"" + password + "\"/>";
    }

    /**
     * A null command leaves the attribute out.
     */
    private static String cache(String command, String... userConnections)
    {
        return "<UserConnectionCache" + (command == null ? "" : " command=\"" + command + "\"") + ">"
            + String.join("", userConnections) + "</UserConnectionCache>";
    }

    private static String poolQuery(String name, String request)
    {
        return "<RuntimeEntitiesQuery><UserConnectionPoolQuery name=\"" + name + "\" request=\"" + request
            + "\"/></RuntimeEntitiesQuery>";
    }

    /**
     * The answer that a config query gives for one pool: URL, user name and allocations, but no
     * password.
     */
    private static String poolConfig(String name, String maxAllocation)
    {
        return "<UserConnectionPool name=\"" + name + "\" url=\"" + home.jdbcUrl(SID)
            + "\" username=\"ics\" maxAllocation=\"" + maxAllocation + "\" minAllocation=\"1\"/>";
    }

    private static int messageNumber(InterchangeExceptions e)
    {
        return e.getExceptionObject().getMsgNumber();
    }

    @Test
    public void unknownTagsAndAWrongRootAreRefused() throws Exception
    {
        try
        {
            XMLNodeDocument.query("<RuntimeEntitiesQuery><NoSuchQuery/></RuntimeEntitiesQuery>");
            fail();
        }
        catch (SAXException e)
        {
            // An unknown element anywhere in the tree is refused with message 37004, which names
            // it.
            assertEquals(msg(37004, "NoSuchQuery"), e.getMessage());
        }
        try
        {
            // a pool node takes no child
            XMLNodeDocument.update(cache("insert", "<UserConnection>" + config("pw")
                + "<UserConnectionPool name=\"Nested\"><Extra/></UserConnectionPool></UserConnection>"), null);
            fail();
        }
        catch (SAXException e)
        {
            assertEquals(msg(37004, "Extra"), e.getMessage());
        }
        try
        {
            // update accepts only a UserConnectionCache root and names both roots in its message.
            XMLNodeDocument.update("<RuntimeEntitiesQuery/>", "insert");
            fail();
        }
        catch (SAXException e)
        {
            assertEquals(msg(37003, "RuntimeEntitiesQuery", "UserConnectionCache"), e.getMessage());
        }
    }

    @Test
    public void anUpdateWithoutConnectionConfigIsRefused() throws Exception
    {
        try
        {
            // Inserting a connection that has no ConnectionConfig is refused with 37000.
            XMLNodeDocument.update(cache(null, userConnection("5", "", "NoConfig")), "insert");
            fail();
        }
        catch (SAXException e)
        {
            assertEquals(msg(37000), e.getMessage());
        }
    }

    @Test
    public void theActionPassedInBeatsTheCommandAttribute() throws Exception
    {
        String xml = cache("insert", userConnection("5", "", "NoPool"));
        try
        {
            // A null action falls back to the insert command, and an insert needs a config.
            XMLNodeDocument.update(xml, null);
            fail();
        }
        catch (SAXException e)
        {
            assertEquals(msg(37000), e.getMessage());
        }
        try
        {
            // delete needs no connection config: it fails only because the pool does not exist
            XMLNodeDocument.update(xml, "delete");
            fail();
        }
        catch (InterchangeExceptions e)
        {
            assertEquals(37007, messageNumber(e));
        }
        // without an action or command nothing happens
        XMLNodeDocument.update(cache(null, userConnection("5", "", "NoPool")), "");
    }

    @Test
    public void theDatabaseURLQueryAnswersTheRepositoryURL() throws Exception
    {
        assertEquals("<DatabaseURL>" + home.jdbcUrl(SID) + "</DatabaseURL>",
                     XMLNodeDocument.query("<RuntimeEntitiesQuery><DatabaseURLQuery/></RuntimeEntitiesQuery>"));
    }

    @Test
    public void aUserPoolIsInsertedReadValidatedAndDeleted() throws Exception
    {
        // The action insert beats the command delete, so the pool is made.
        XMLNodeDocument.update(cache("delete", userConnection("unlimited", config("pw"), "UserPool")), "insert");

        String answer = XMLNodeDocument.query(poolQuery("UserPool", "config"));
        assertEquals(poolConfig("UserPool", "unlimited"), answer);
        assertFalse(answer.contains("pw"));
        assertEquals("<UserConnectionCache>" + poolConfig("UserPool", "unlimited") + "</UserConnectionCache>",
                     XMLNodeDocument.query("<RuntimeEntitiesQuery><UserConnectionCacheQuery/></RuntimeEntitiesQuery>"));
        assertEquals("<UserConnectionPool name=\"UserPool\" result=\"true\"/>",
                     XMLNodeDocument.query(poolQuery("UserPool", "validate")));

        // the pool is in the server's cache: asked by name and connection it answers its slot
        ConnectionCache cache = EngineGlobals.getConnectionCache();
        int index = cache.createPool("UserPool", "oracle.jdbc.driver.OracleDriver", home.jdbcUrl(SID), "oracle", "ics", "pw");
        // The pool's minimum allocation of 1 from the XML shows on that slot.
        assertEquals(1, cache.getMinConnsOnPool(index));
        // A connection can be taken from the pool and is handed back at once.
        PersistentSession session = cache.getAvailUserConnection(index);
        session.release();

        // update in place, then insert of an existing pool is refused
        XMLNodeDocument.update(cache(null, userConnection("4", config("pw"), "UserPool")), "update");
        assertEquals(poolConfig("UserPool", "4"), XMLNodeDocument.query(poolQuery("UserPool", "config")));
        try
        {
            // Inserting a pool that already exists is refused with 37006.
            XMLNodeDocument.update(cache(null, userConnection("4", config("pw"), "UserPool")), "insert");
            fail();
        }
        catch (InterchangeExceptions e)
        {
            assertEquals(37006, messageNumber(e));
        }

        XMLNodeDocument.update(cache(null, userConnection("4", config("pw"), "UserPool")), "delete");
        try
        {
            // Once the pool is deleted, querying it fails with 37007.
            XMLNodeDocument.query(poolQuery("UserPool", "config"));
            fail();
        }
        catch (InterchangeExceptions e)
        {
            assertEquals(37007, messageNumber(e));
        }
    }

    @Test
    public void aPoolWithAWrongPasswordIsMadeButDoesNotValidate() throws Exception
    {
        try
        {
            // insert_update with a wrong password makes the pool but fails with 37001, and the
            // message must not contain the password.
            XMLNodeDocument.update(cache(null, userConnection("3", config("wrong"), "BadPassword")), "insert_update");
            fail();
        }
        catch (InterchangeExceptions e)
        {
            assertEquals(37001, messageNumber(e));
            assertFalse(e.getMessage().contains("wrong"));
        }
        // The pool exists, since validate answers for it, but its result is false.
        assertEquals("<UserConnectionPool name=\"BadPassword\" result=\"false\"/>",
                     XMLNodeDocument.query(poolQuery("BadPassword", "validate")));
        // The command delete with a null action removes the pool, and no config is needed for
        // that.
        XMLNodeDocument.update(cache("delete", userConnection("3", "", "BadPassword")), null);
    }

    @Test
    public void aSnapshotUpdateMakesTheGivenPoolsTheWholeSet() throws Exception
    {
        XMLNodeDocument.update(cache(null, userConnection("2", config("pw"), "PoolA", "PoolB")), "insert");
        // snapshot_update makes the given pools the whole set: PoolA, missing from this request,
        // is removed and PoolC is added next to PoolB.
        XMLNodeDocument.update(cache(null, userConnection("2", config("pw"), "PoolB", "PoolC")), "snapshot_update");
        assertEquals("<UserConnectionCache>" + poolConfig("PoolB", "2") + poolConfig("PoolC", "2") + "</UserConnectionCache>",
                     XMLNodeDocument.query("<RuntimeEntitiesQuery><UserConnectionCacheQuery/></RuntimeEntitiesQuery>"));
        // Removes the two remaining pools, so the shared cache no longer holds them.
        XMLNodeDocument.update(cache(null, userConnection("2", "", "PoolB", "PoolC")), "delete");
    }
}
