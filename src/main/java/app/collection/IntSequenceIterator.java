package app.collection;

import java.util.Iterator;

/**
 * Kotlin's IntIterator under the name the code uses: an iterator over ints that hands them out
 * unboxed through nextInt.
 */
public abstract class IntSequenceIterator implements Iterator<Integer> {

    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
