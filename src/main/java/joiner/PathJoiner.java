package joiner;

/**
 * Joins a path's parts onto a builder.
 */
public final class PathJoiner {

    private PathJoiner() {
    }

    /** Appends both parts to builder and returns its whole content. */
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
