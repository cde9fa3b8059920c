/*
 * Produces a random pass phrase of 32 lowercase hexadecimal characters from 16 SecureRandom bytes.
 */
package PrineVel.Messaging;

import java.security.SecureRandom;

public class GeneratePassPhrase {
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    public GeneratePassPhrase() {
    }

    public static final String generatePassPhrase() {
        // hex string built from a cryptographically strong random source
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        StringBuffer phrase = new StringBuffer();
        for (int i = 0; i < randomBytes.length; i++) {
            // Masking with 0xff makes the byte unsigned and OR-ing 0x100 forces three hex digits,
            // so substring(1) keeps exactly two; byte 0x0A gives "10a", then "0a".
            phrase.append(Integer.toHexString((randomBytes[i] & 0xff) | 0x100).substring(1));
        }
        return phrase.toString();
    }

}
