package common;

/**
 * The login screen's small checks: the analytics log line and its arguments' presence.
 */
public final class AdChecks {
    private AdChecks() {
    }

    /** The log text: the label followed by the event (a null event reads "null"). */
    public static String buildLogMessage(String label, Object event) {
        return label + event;
    }

    /** Fails with the argument's name when a required argument is null. */
    public static void checkNotEmpty(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
