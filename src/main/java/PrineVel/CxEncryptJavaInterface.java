/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The AES key is the first
 * 16 bytes of the SHA-256 digest of the key's UTF-8 bytes, so a key string of any length gives a
 * 128-bit key, and the same key string must be passed to decrypt. decrypt reverses encrypt: it
 * decodes the Base64, reads the IV from the first 16 bytes and deciphers the rest. Any failure,
 * checked or runtime, comes out as EncryptionException whose text carries the cause's class and
 * message.
 */
package PrineVel;

import PrineVel.Exceptions.EncryptionException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts config values with AES, keyed by the SHA-256 digest of the given key (the install id).
 * The cipher text is the random IV followed by the encrypted value, in Base64.
 */
public class CxEncryptJavaInterface
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public String encrypt(String plainText, String key) throws EncryptionException
    {
        try
        {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call makes the same value encrypt to a different text each time,
            // so cipher texts cannot be compared to test for equal values.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // copyOf keeps the IV and pads with zeros to the full length, and the next line fills
            // those zeros. For example, "abc" pads to one 16-byte block, giving 32 bytes in all
            // and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        }
        catch (GeneralSecurityException | RuntimeException e)
        {
            throw new EncryptionException("Unable to encrypt value: " + e);
        }
    }

    public String decrypt(String cipherText, String key) throws EncryptionException
    {
        try
        {
            byte[] in = Base64.getDecoder().decode(cipherText);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input shorter than 16 bytes makes IvParameterSpec throw IllegalArgumentException,
            // which is caught below as a RuntimeException.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException | RuntimeException e)
        {
            throw new EncryptionException("Unable to decrypt value: " + e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException
    {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // Only 16 of the 32 digest bytes are used, which selects AES-128.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
