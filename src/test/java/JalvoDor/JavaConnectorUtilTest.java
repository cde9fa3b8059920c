package JalvoDor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;

/**
 * The rules of the utilities a connector's own code calls, on the connector's config.
 */
public class JavaConnectorUtilTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp()
    {
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        // Registers the Customer spec used below; only Status has a default, "New".
        BusObjSpec.addSpec(new BusObjSpec("Customer", new CxVersion(1, 0, 0), new String[] { "Id", "Name", "Status" },
                                          new String[] { null, null, "New" }));
    }

    private void configure(String properties) throws Exception
    {
        File cfg = dir.newFile();
        Files.writeString(cfg.toPath(), properties);
        // The utilities read the most recently built AppEndConfig, so each call replaces the
        // previous settings.
        new AppEndConfig(cfg.getPath());
    }

    @Test
    public void configPropertiesAndTraceLevel() throws Exception
    {
        configure("ConnectorName=Slave1\nMasterName=Master1\nAgentTraceLevel=2\n");
        // With MasterName set, ConnectorName answers the master's name, not Slave1.
        assertEquals("Master1", JavaConnectorUtil.getConfigProp("ConnectorName"));
        assertEquals("Master1", JavaConnectorUtil.getAllConnectorAgentProperties().get("MasterName"));
        // A key absent from the file gives null.
        assertNull(JavaConnectorUtil.getConfigProp("SendQueue"));
        // Trace level 2 enables levels up to 2 only.
        assertTrue(JavaConnectorUtil.isTraceEnabled(2));
        assertFalse(JavaConnectorUtil.isTraceEnabled(3));

        configure("ConnectorName=Alone\nAgentTraceLevel=high\n");
        assertEquals("Alone", JavaConnectorUtil.getConfigProp("ConnectorName"));
        // A non-numeric level such as "high" counts as 0.
        assertTrue(JavaConnectorUtil.isTraceEnabled(0));
        assertFalse(JavaConnectorUtil.isTraceEnabled(1));
    }

    @Test
    public void blankIsAValueAndIgnoreIsTheMarkerItself()
    {
        // Blank is matched by value, so a fresh String equal to CxBlank counts.
        assertTrue(JavaConnectorUtil.isBlankValue(new String("CxBlank")));
        assertTrue(JavaConnectorUtil.isIgnoreValue(JavaConnectorUtil.getIgnoreValue()));
        // Ignore is matched by identity: only the marker from getIgnoreValue counts, not an equal
        // string.
        assertFalse(JavaConnectorUtil.isIgnoreValue(new String("CxIgnore")));
    }

    @Test
    public void businessObjectsTakeTheirSpecsDefaultsOnlyWhenAsked() throws Exception
    {
        configure("UseDefaults=TRUE\n");
        BusinessObjectInterface bo = JavaConnectorUtil.createBusinessObject("Customer");
        bo.setAttrValue("Id", "7");
        // With UseDefaults=TRUE, a value already set is kept, an unset attribute with a default
        // takes it, and one without a default keeps the ignore marker.
        JavaConnectorUtil.initAndValidateAttributes(bo);
        assertEquals("7", bo.getAttrValue("Id"));
        assertTrue(JavaConnectorUtil.isIgnoreValue(bo.getAttrValue("Name")));
        assertEquals("New", bo.getAttrValue("Status"));

        // With UseDefaults=no, Status keeps the ignore marker despite its spec default.
        configure("UseDefaults=no\n");
        bo = JavaConnectorUtil.createBusinessObject("Customer");
        JavaConnectorUtil.initAndValidateAttributes(bo);
        assertTrue(JavaConnectorUtil.isIgnoreValue(bo.getAttrValue("Status")));
        assertNotNull(JavaConnectorUtil.createContainer("Customer"));

        // A null name and an unregistered name both fail with message 64.
        for (String name : new String[] { null, "Invoice" })
        {
            try
            {
                JavaConnectorUtil.createBusinessObject(name);
                fail();
            }
            catch (BusObjSpecNameNotFoundException e)
            {
                assertEquals(64, e.getExceptionObject().getMsgNumber());
            }
        }
    }
}
