package app.json;

/**
 * A set of bit flags.
 */
public class FlagHolder {
    public int flags;
}
