package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of raw bytes as hex, for the device id. */
public final class HashUtil {

    private HashUtil() {
    }

    /** MD5 of the bytes as hex, upper case when asked; null if MD5 is unavailable. */
    public static String digestHex(byte[] data, boolean upperCase) {
        try {
            String hex = DigestUtil.toHex(MessageDigest.getInstance("MD5").digest(data));
            return upperCase ? hex.toUpperCase() : hex;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
