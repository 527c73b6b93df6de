package util.index;

import androidx.annotation.VisibleForTesting;

import chunks.ChunkSizes;

/**
 * Maps a position to the index of the chunk that contains it, using the
 * chunk sizes of a {@link ChunkSizes}.
 */
public class ChunkIndex {

    public final ChunkSizes source;
    /**
     * -1 marks the total as not yet computed.
     */
    public long cachedTotal = -1;

    public ChunkIndex(final ChunkSizes source) {
        this.source = source;
    }

    /**
     * Returns the index of the chunk that contains the given position.
     *
     * @param value the position to look up
     * @return the index of the chunk containing the position
     */
    @VisibleForTesting
    public int indexOf(final long value) {
        int idx = 0;
        long maxValue = 0;
        // Returns the first chunk whose cumulative end exceeds value. With sizes 10 and 20, value
        // 9 gives 0, and 10 or 29 give 1.
        do {
            final long sizeAtIndex = source.sizeAt(idx);
            maxValue += sizeAtIndex;
            idx++;
        } while (value >= maxValue);
        return idx - 1;
    }

    /** Returns the sum of all chunk sizes, computed once and cached. */
    public long total() {
        if(cachedTotal != -1)
            return cachedTotal;
        // The total is summed only once, so later size changes are not reflected.
        cachedTotal = 0;
        int count = source.count();
        for (int i = 0; i < count; i++)
            cachedTotal += source.sizeAt(i);
        return cachedTotal;
    }
}
