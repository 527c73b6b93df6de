package app.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ThreadLocalRandom;

/** Signing of account-server calls. */
public final class SignUtils {
    private SignUtils() {
    }

    /** A nonce from 0 up to, not including, bound. */
    public static int randomInt(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }

    /** The head of a signature: secret, time, nonce and service name, joined. */
    public static String buildBase(String secret, long timestamp, int nonce, String service) {
        return secret + timestamp + nonce + service;
    }

    /** The signature: lower-case hex MD5 of the head followed by the sorted values. */
    public static String combine(String base, String params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((base + (params == null ? "" : params)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
