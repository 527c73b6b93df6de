package app.range;

import java.util.Iterator;

/**
 * Kotlin's IntRange under the name the code uses: the ints from start to endInclusive, both
 * included.
 */
public final class IndexRange implements Iterable<Integer> {
    private final int start;
    private final int endInclusive;

    public IndexRange(int start, int endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new BaseIterator(start, endInclusive, 1);
    }
}
