/*
 * Produces a signature as the MD5 digest of two texts joined, written as 32 lower-case hex
 * characters; a null content counts as empty.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Encryptor {
    private Encryptor() {
    }

    /** The signature: lower-case hex MD5 of the head followed by the sorted values. */
    public static String encrypt(String head, String content) {
        String text = head + (content == null ? "" : content);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xff);
                // Pads one-digit bytes so each byte gives two characters: 0x0a becomes "0a", not
                // "a".
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the caller gets an empty string instead of an exception.
            return "";
        }
    }
}
