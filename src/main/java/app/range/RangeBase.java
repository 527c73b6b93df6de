package app.range;

/**
 * A stretch of bytes: where it starts and how long it is.
 */
public abstract class RangeBase {
    public int offset;
    public int length;
}
