package PrineVel;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The config file as the server loads it through CxContext.
 */
public class CxConfigTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File cfg;

    @Before
    public void setUp() throws Exception
    {
        // Loads the message texts that the exception messages below are compared with.
        CxContext.setGlobalMessaging("src/main/resources/InterchangeSystem.txt", "");
        cfg = dir.newFile("InterchangeSystem.cfg");
    }

    private void write(String text) throws Exception
    {
        Files.writeString(cfg.toPath(), text);
    }

    private String read() throws Exception
    {
        return Files.readString(cfg.toPath());
    }

    @Test
    public void newInstallEncryptsPasswordsAndReadsThemBack() throws Exception
    {
        // The file has no INSTALLID, so it loads as a new install.
        write("# written by hand\n[INTERCHANGE]\nSERVER_NAME = ICS1\n\n[DB_CONNECTIVITY]\nDBMS=Oracle\nPASSWORD=secret\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        assertTrue(CxContext.config.newInstallID);
        assertEquals("ICS1", CxContext.config.getAttrValue("INTERCHANGE", "SERVER_NAME"));

        // Encrypting and saving adds an INSTALLID and stores the password as *PASSWORD, no longer
        // in plain text; other keys keep their values.
        CxContext.config.encryptConfigPasswords();
        CxContext.config.update();
        String saved = read();
        assertTrue(saved.contains("INSTALLID="));
        assertTrue(saved.contains("*PASSWORD="));
        assertFalse(saved.contains("secret"));
        assertTrue(saved.contains("DBMS=Oracle"));

        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        // On reload, the saved INSTALLID means this is no longer a new install, and the password
        // decrypts back to its plain value.
        assertFalse(CxContext.config.newInstallID);
        assertEquals("secret", CxContext.config.getAttrValue("DB_CONNECTIVITY", "PASSWORD"));

        try
        {
            CxContext.config.getAttrValue("DB_CONNECTIVITY", "NO_SUCH_KEY");
            fail();
        }
        catch (CxConfigException e)
        {
            // A missing key and a missing section both give message 13.
            assertEquals(13, e.getExceptionObject().getMsgNumber());
            assertEquals("No value for key NO_SUCH_KEY in section DB_CONNECTIVITY of the configuration.", e.getMessage());
        }
        try
        {
            CxContext.config.getAttrValue("NO_SECTION", "DBMS");
            fail();
        }
        catch (CxConfigException e)
        {
            assertEquals(13, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void encryptedFlagKeepsRawValueAndWrongKeyFailsToDecrypt() throws Exception
    {
        write("[CONFIGURATION_FILE]\nINSTALLID=abc\n[S]\nUSER=u\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        CxConfigObject section = new CxConfigObject("S");
        // With the flag true, the value is stored encrypted: the raw read shows the stored form,
        // and the plain read decrypts it.
        section.setEncryptAttrNameValue("PASSWORD", "pw", true);
        section.setAttrNameValue("USER", "u");
        assertTrue(section.isEncrypted("PASSWORD"));
        assertFalse(section.isEncrypted("USER"));
        assertFalse(section.isEncrypted("NONE"));
        String raw = section.getAttrValue("PASSWORD", true);
        assertNotEquals("pw", raw);
        assertEquals("pw", section.getAttrValue("PASSWORD"));

        // Decryption depends on INSTALLID; after it changes, the stored password fails to decrypt
        // with message type 7.
        CxContext.config.setAttrValue("CONFIGURATION_FILE", "INSTALLID", "other");
        try
        {
            section.getAttrValue("PASSWORD");
            fail();
        }
        catch (CxConfigDecryptionFailureException e)
        {
            assertEquals(7, e.getExceptionObject().getMsgType());
        }
    }

    @Test
    public void upgradeRunsTheConfigurablesAndRecordsTheNewVersionOnce() throws Exception
    {
        write("[CONFIGURATION_FILE]\nINSTALLID=abc\nVERSION=1.0.0\n[DB_CONNECTIVITY]\nDRIVER=weblogic.jdbc.oci.Driver\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        // From 1.0.0, the upgrade rewrites the old driver class and records the new version.
        CxContext.config.upgrade("4.0.1");
        assertTrue(read().contains("VERSION=4.0.1"));
        assertTrue(read().contains("DRIVER=oracle.jdbc.driver.OracleDriver"));

        write("[CONFIGURATION_FILE]\nINSTALLID=abc\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        // Without a VERSION key, the upgrade adds none.
        CxContext.config.upgrade("4.0.1");
        assertFalse(read().contains("VERSION"));

        write("[CONFIGURATION_FILE]\nINSTALLID=abc\nVERSION=3.0.0\n");
        CxContext.setGlobalConfig(cfg.getPath(), CxContext.getInfrastructureVersion());
        // From 3.0.0, the upgrade fails with message 91 and the file keeps its old version.
        try
        {
            CxContext.config.upgrade("4.0.1");
            fail();
        }
        catch (CxConfigException e)
        {
            assertEquals(91, e.getExceptionObject().getMsgNumber());
        }
        assertTrue(read().contains("VERSION=3.0.0"));

        try
        {
            // A version that is not numeric fails with message 94.
            CxContext.config.upgrade("4.x");
            fail();
        }
        catch (CxConfigException e)
        {
            assertEquals(94, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void missingFileGivesConfigException()
    {
        try
        {
            // A missing file fails with message 92 rather than loading empty.
            CxContext.setGlobalConfig(new File(dir.getRoot(), "none.cfg").getPath(), CxContext.getInfrastructureVersion());
            fail();
        }
        catch (CxConfigException e)
        {
            assertEquals(92, e.getExceptionObject().getMsgNumber());
        }
    }

    @Test
    public void messageTextTakesItsArgumentsInOrder()
    {
        CxVector parms = new CxVector();
        parms.addElement("A");
        parms.addElement("B");
        // Arguments fill the text in order: A is the key, B the section.
        CxExceptionObject m = CxContext.msgs.generateMsg(13, 6, parms);
        assertEquals("No value for key A in section B of the configuration.", m.getMsg());
        assertEquals("[Type: Error] [MsgID: 13] [Mesg: " + m.getMsg() + "]", m.getFormattedMsg());
        // An unknown message number still yields a text that names the number.
        assertTrue(CxContext.msgs.generateMsg(999999, 6).getMsg().contains("999999"));
    }
}
