package app.util2;

/** A pooled 8 KiB buffer segment, linked to its neighbours; AppUtils keeps the free ones. */
public final class BufferSegment {
    public int pos;
    public int limit;
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;
}
