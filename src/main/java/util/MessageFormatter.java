package util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Small text and number helpers: error messages built from a prefix and the offending value, and
 * the random nonce the sign requests carry.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** The message followed by the value, as in "The tag for x is invalid. Received: " + tag. */
    public static String format(String message, Object value) {
        return message + value;
    }

    /** A random int from 0 (inclusive) to bound (exclusive). */
    public static int randomInt(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }
}
