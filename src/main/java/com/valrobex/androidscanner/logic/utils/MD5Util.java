/*
 * Turns text into its MD5 digest as a 32-character lower-case hex string.
 */
package com.valrobex.androidscanner.logic.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {
    private MD5Util() {
    }

    /** Lower-case hex MD5 of the text (UTF-8); "" for null or empty text. */
    public static String crypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff reads the signed byte as 0–255. Byte -1 gives "ff", not
                // "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // Pads single digits, so 0x0a becomes "0a" and every byte takes exactly two
                // characters.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
