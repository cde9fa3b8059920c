/*
 * Holds one named configuration object as a map from attribute key to a holder pairing the stored
 * text with a flag saying whether that text is encrypted. Writers either encrypt on the way in
 * with an install id read from the global configuration, or store text with a flag the caller
 * gives. Readers decrypt on the way out with the same install id unless they ask for the raw text.
 * Encrypting and decrypting both depend on CxContext.config supplying INSTALLID under
 * CONFIGURATION_FILE, so that entry must be loaded before encrypted values can round-trip.
 */
package PrineVel;

import PrineVel.Exceptions.EncryptionException;

import java.util.Enumeration;


public class CxConfigObject
{
    public final static String copyrights =
        "Licensed Material - Property of IBM " +
                "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
                "(C) Copyright IBM Corp. 1997-2002 " +
                "- All Rights Reserved. " +
                "US Government Users Restricted Rights - Use, duplication or" +
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String name;
    /**
     * Keyed by attribute name; each value is a CxValueAndEncryptedFlag, which getAttrValue and
     * isEncrypted cast back on lookup.
     */
    private CxHashMap attrDir;

    public CxConfigObject(String objectName)
    {
        name = objectName;
        attrDir = new CxHashMap();
    }

    public String getAttrValue(String key, boolean rawValue) throws CxConfigException
    {
        String attrValue = null;
        boolean isEncrypted = false;
        CxValueAndEncryptedFlag valueAndEncryptedFlag = new CxValueAndEncryptedFlag();

        try
        {
            // If the lookup yields null, the getValue call throws NullPointerException, which is
            // caught and treated as a missing attribute.
            valueAndEncryptedFlag = (CxValueAndEncryptedFlag) attrDir.get(key);
            attrValue = valueAndEncryptedFlag.getValue();
            isEncrypted = valueAndEncryptedFlag.getEncryptedFlag();
        }
        catch (NullPointerException e)
        {
            attrValue = null;
        }

        // A key whose stored value is null is reported the same way as an absent key, and the
        // message names both the key and this object.
        if (null == attrValue)
        {
            throw new CxConfigException(CxContext.msgs.generateMsg(13,
                                                                    6,
                                                                    key, name));
        }

        if (isEncrypted)
        {
            // Raw mode skips the install id lookup and decryption and returns the stored
            // ciphertext.
            if (rawValue)
            {
                return attrValue;
            }
            else
            {
                String encryptedString = attrValue;
                attrValue = null;
                String installId = null;
                try
                {
                    installId = CxContext.config.getAttrValue("CONFIGURATION_FILE", "INSTALLID");
                }
                catch (CxConfigException ex)
                {
                    // without an install id the stored value is returned as it is
                    return (encryptedString);
                }


                try
                {
                    // Decryption is keyed by the install id, just as setEncryptAttrNameValue
                    // encrypts with it. A failure is rethrown as the decryption-failure subclass
                    // carrying the library's message, so callers catching CxConfigException still
                    // receive it.
                    attrValue = (new CxEncryptJavaInterface()).decrypt(encryptedString, installId);
                }
                catch (EncryptionException ex)
                {
                    throw new CxConfigDecryptionFailureException(CxContext.msgs.generateMsg(ex.getMessage(),
                                                                                    7));

                }
            }
        }
        return (attrValue);
    }

    /**
     * Shorthand for the non-raw lookup, so encrypted values come back decrypted whenever an
     * install id is available.
     */
    public String getAttrValue(String key) throws CxConfigException
    {
        return (getAttrValue(key, false));
    }

    /**
     * Reports only the stored flag. An absent key gives false instead of an exception, so a
     * missing key cannot be told apart from a plain one.
     */
    public boolean isEncrypted(String key) throws CxConfigException
    {
        boolean isEncrypted = false;
        CxValueAndEncryptedFlag valueAndEncryptedFlag = new CxValueAndEncryptedFlag();

        try
        {
            valueAndEncryptedFlag = (CxValueAndEncryptedFlag) attrDir.get(key);
            isEncrypted = valueAndEncryptedFlag.getEncryptedFlag();
        }
        catch (NullPointerException e)
        {
            isEncrypted = false;
        }

        return (isEncrypted);
    }

    /**
     * Stores the value as plain text with the encrypted flag cleared.
     */
    public void setAttrNameValue (String key, String attrValue)
    {
        setEncryptAttrNameValue(key, attrValue, false);


    }

    /**
     * Replaces any entry under the key, reusing its holder object. When encryptValue is true, it
     * encrypts the text with the install id before storing it, and on success the entry is flagged
     * as encrypted. An EncryptionException is logged rather than thrown, so the caller sees no
     * failure.
     */
    public void setEncryptAttrNameValue (String key, String attrValue, boolean encryptValue)
    {
        CxValueAndEncryptedFlag valueAndEncryptedFlag = new CxValueAndEncryptedFlag();

        try
        {
            valueAndEncryptedFlag = ((CxValueAndEncryptedFlag) attrDir.get(key));
            if (valueAndEncryptedFlag == null)
            {
                valueAndEncryptedFlag = new CxValueAndEncryptedFlag();
            }
        }
        catch (NullPointerException e)
        {
            valueAndEncryptedFlag = new CxValueAndEncryptedFlag();
        }

        if (valueAndEncryptedFlag != null)
        {
            attrDir.remove(key);
        }

        String value = null;
        String stringToEncrypt = null;
        String installId = null;

        boolean encrypted = encryptValue;
        if (encryptValue)
        {
            stringToEncrypt = attrValue;

            try
            {
                installId = CxContext.config.getAttrValue("CONFIGURATION_FILE", "INSTALLID");

                try
                {
                    value = (new CxEncryptJavaInterface()).encrypt(stringToEncrypt, installId);
                    encrypted = true;
                }
                catch (EncryptionException ex)
                {
                    CxContext.log.logMsg(ex.getMessage());
                }
            }
            catch (CxConfigException ex)
            {
                value = attrValue;
            }
        }
        else
        {
            value = attrValue;
            encrypted = false;
        }

        valueAndEncryptedFlag.setValueAndEncryptedFlag(value, encrypted);
        attrDir.put(key, valueAndEncryptedFlag);
    }

    /**
     * Stores the text exactly as given with the caller's flag and no encryption, so a value that
     * is already ciphertext can be kept with its flag set and decrypted later by getAttrValue.
     */
    public void setEncryptedAttrNameValue (String key, String attrValue, boolean isEncryptedValue)
    {
        CxValueAndEncryptedFlag valueAndEncryptedFlag = new CxValueAndEncryptedFlag();

        try
        {
            valueAndEncryptedFlag = ((CxValueAndEncryptedFlag) attrDir.get(key));
            if (valueAndEncryptedFlag == null)
            {
                valueAndEncryptedFlag = new CxValueAndEncryptedFlag();
            }
        }
        catch (NullPointerException e)
        {
            valueAndEncryptedFlag = new CxValueAndEncryptedFlag();
        }

        if (valueAndEncryptedFlag != null)
        {
            attrDir.remove(key);
        }

        valueAndEncryptedFlag.setValueAndEncryptedFlag(attrValue, isEncryptedValue);
        attrDir.put(key, valueAndEncryptedFlag);
    }


    public void removeAttrNameValue (String key)
    {
        attrDir.remove(key);
    }

    /**
     * Enumerates the attribute keys, which can be passed back to getAttrValue or isEncrypted.
     */
    public Enumeration getAttrs()
    {
        return attrDir.keys();
    }

    public String getName()
    {
        return name;
    }

    /**
     * Pairs a value with its encrypted flag. As a non-static inner class, each instance belongs to
     * an enclosing CxConfigObject, and the outer class can still reach its private accessors.
     */
    class CxValueAndEncryptedFlag
    {
        private String value = null;
        private boolean encrypted = false;

        public CxValueAndEncryptedFlag ()
        {
            value = null;
            encrypted = false;
        }

        public CxValueAndEncryptedFlag (String attrValue, boolean isEncrypted)
        {
            value = attrValue;
            encrypted = isEncrypted;
        }

        /**
         * Sets both fields together so a value and its flag are updated in one call.
         */
        private void setValueAndEncryptedFlag(String attrValue, boolean isEncrypted)
        {
            value = attrValue;
            encrypted = isEncrypted;
        }

        private String getValue()
        {
            return value;
        }

        private void setValue(String attrValue)
        {
            value = attrValue;
        }

        private boolean getEncryptedFlag()
        {
            return encrypted;
        }

        private void setEncryptedFlag(boolean isEncrypted)
        {
            encrypted = isEncrypted;
        }
    }

}
