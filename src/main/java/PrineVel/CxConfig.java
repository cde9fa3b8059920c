package PrineVel;

import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Messaging.Http.CwHttpConfig;
import PrineVel.Messaging.MsgDriver;
import PrineVel.PersistentServices.ConnectionCache;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * The config file: a CxConfigObject for each section. The file holds "[SECTION]" lines, each
 * followed by "KEY=VALUE" lines; a key written "*KEY" holds a value stored encrypted. Lines
 * starting with # are comments. Section CONFIGURATION_FILE keeps the install id that keys the
 * encryption and the version of the file.
 */
public class CxConfig
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public static final String CONFIGURATION_FILE = "CONFIGURATION_FILE";
    public static final String INSTALLID = "INSTALLID";
    public static final String VERSION = "VERSION";
    public static final String ENCRYPTED_MARKER = "*";

    /**
     * Set when the file had no install id and one was made; the caller then encrypts the
     * passwords and writes the file back.
     */
    public boolean newInstallID = false;

    private String fileName;
    private CxVersion version;
    /**
     * Section name to section. A repeated [SECTION] header adds its keys to the same object.
     */
    private CxHashMap sections = new CxHashMap();

    /**
     * Reads the file. Its recorded VERSION, or else defaultVersion, is the version upgrade starts
     * from.
     */
    public CxConfig(String fileName, CxVersion defaultVersion) throws CxConfigException
    {
        this.fileName = fileName;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                 new FileInputStream(fileName), StandardCharsets.UTF_8)))
        {
            CxConfigObject section = null;
            String line;
            while ((line = in.readLine()) != null)
            {
                line = line.trim();
                // Only the first '=' splits, so "URL=a=b" gives key "URL" and value "a=b". Lines
                // without '=', or starting with it, are skipped.
                int eq = line.indexOf('=');
                // Lines before the first header are dropped, because no section is open yet.
                if (line.startsWith("[") && line.endsWith("]"))
                    section = getSection(line.substring(1, line.length() - 1).trim());
                else if (section != null && !line.startsWith("#") && eq > 0)
                {
                    String key = line.substring(0, eq).trim();
                    // "*PASSWORD=x" gives key "PASSWORD", with its value marked as stored
                    // encrypted.
                    boolean encrypted = key.startsWith(ENCRYPTED_MARKER);
                    if (encrypted)
                        key = key.substring(ENCRYPTED_MARKER.length()).trim();
                    section.setEncryptedAttrNameValue(key, line.substring(eq + 1).trim(), encrypted);
                }
            }
        }
        catch (IOException e)
        {
            throw new CxConfigException(CxContext.msgs.generateMsg(92, 7, fileName, e.toString()));
        }

        try
        {
            // This call only checks that an install id exists. A missing one makes a new id below.
            getAttrValue(CONFIGURATION_FILE, INSTALLID);
        }
        catch (CxConfigException e)
        {
            // Each of the 16 random bytes gives two lowercase hex digits, 32 in all; byte -1 gives
            // "ff".
            byte[] id = new byte[16];
            new SecureRandom().nextBytes(id);
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < id.length; i++)
                hex.append(String.format("%02x", id[i]));
            setAttrValue(CONFIGURATION_FILE, INSTALLID, hex.toString());
            // Nothing is written here. The caller sees the flag and writes the file.
            newInstallID = true;
        }

        try
        {
            version = new CxVersion(getAttrValue(CONFIGURATION_FILE, VERSION));
        }
        catch (CxConfigException e)
        {
            // A file with no VERSION is taken as defaultVersion, while a malformed VERSION fails.
            version = defaultVersion;
        }
        catch (CxVersionFormatException e)
        {
            throw new CxConfigException(e.getExceptionObject());
        }
    }

    /**
     * Makes an empty section on first use, so setAttrValue never meets a missing one.
     */
    private CxConfigObject getSection(String name)
    {
        CxConfigObject section = (CxConfigObject) sections.get(name);
        if (section == null)
        {
            section = new CxConfigObject(name);
            sections.put(name, section);
        }
        return section;
    }

    /**
     * The plain value; throws CxConfigException (message 13) when the section or key has none.
     */
    public String getAttrValue(String sectionName, String key) throws CxConfigException
    {
        CxConfigObject section = (CxConfigObject) sections.get(sectionName);
        if (section == null)
            throw new CxConfigException(CxContext.msgs.generateMsg(13, 6, key, sectionName));
        return section.getAttrValue(key);
    }

    /**
     * Stores a plain value, making the section when it is new.
     */
    public void setAttrValue(String sectionName, String key, String value) throws CxConfigException
    {
        getSection(sectionName).setAttrNameValue(key, value);
    }

    /**
     * Stores every value whose key names a PASSWORD encrypted, unless it already is.
     */
    public void encryptConfigPasswords() throws CxConfigException
    {
        for (Enumeration s = sections.keys(); s.hasMoreElements();)
        {
            CxConfigObject section = (CxConfigObject) sections.get(s.nextElement());
            // The keys are copied into a list first, so rewriting values does not disturb the
            // walk.
            for (Iterator k = Collections.list(section.getAttrs()).iterator(); k.hasNext();)
            {
                String key = (String) k.next();
                // The match ignores case, so "DbPassword" counts.
                if (key.toUpperCase().indexOf("PASSWORD") >= 0 && !section.isEncrypted(key))
                    section.setEncryptAttrNameValue(key, section.getAttrValue(key), true);
            }
        }
    }

    /**
     * Writes the config back to its file.
     */
    public synchronized void update() throws CxConfigException
    {
        // Opening truncates the file, so every section is written afresh.
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(
                 new FileOutputStream(fileName), StandardCharsets.UTF_8)))
        {
            for (Enumeration s = sections.keys(); s.hasMoreElements();)
            {
                CxConfigObject section = (CxConfigObject) sections.get(s.nextElement());
                out.println("[" + section.getName() + "]");
                for (Enumeration k = section.getAttrs(); k.hasMoreElements();)
                {
                    String key = (String) k.nextElement();
                    boolean encrypted = section.isEncrypted(key);
                    out.println((encrypted ? ENCRYPTED_MARKER : "") + key + "=" + section.getAttrValue(key, true));
                }
                out.println();
            }
            // PrintWriter keeps write errors to itself. checkError flushes and reports them, and
            // they become message 93.
            if (out.checkError())
                throw new IOException("write error");
        }
        catch (IOException e)
        {
            throw new CxConfigException(CxContext.msgs.generateMsg(93, 7, fileName, e.toString()));
        }
    }

    /**
     * Upgrades the settings of each Configurable from the file's version to newVersion, records
     * newVersion and writes the file. A file already at newVersion or later is left alone.
     */
    public void upgrade(String newVersion) throws CxConfigException
    {
        CxVersion to;
        try
        {
            to = new CxVersion(newVersion);
        }
        catch (CxVersionFormatException e)
        {
            throw new CxConfigException(e.getExceptionObject());
        }
        // A file at the same or a newer version returns without being written.
        if (version.compareTo(to) >= 0)
            return;

        try
        {
            // Each Configurable gets the same old and new version, in this order.
            Configurable[] configurables = { new CwHttpConfig(), new ConnectionCache(), new MsgDriver() };
            for (int i = 0; i < configurables.length; i++)
                configurables[i].upgradeConfig(version, to);
        }
        catch (CxUpgradeFailureException | MsgDrvException e)
        {
            throw new CxConfigException(e.getExceptionObject());
        }
        // VERSION is recorded only after every Configurable has succeeded. After a failure the old
        // version stays, and the next upgrade starts from it.
        setAttrValue(CONFIGURATION_FILE, VERSION, to.toString());
        version = to;
        // The file is written only when an upgrade ran.
        update();
    }
}
