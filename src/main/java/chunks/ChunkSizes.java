package chunks;

/**
 * A sequence of chunks, each with its size.
 */
public interface ChunkSizes {
    /** The number of chunks. */
    int count();

    /** The size of the chunk at the index. */
    long sizeAt(int index);
}
