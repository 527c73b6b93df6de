package app.range;

import app.collection.IntSequenceIterator;

import kotlin.ranges.IntProgressionIterator;

/**
 * Kotlin's IntProgressionIterator under the name the code uses: walks from first to last by step.
 */
public final class BaseIterator extends IntSequenceIterator {
    private final IntProgressionIterator progression;

    public BaseIterator(int first, int last, int step) {
        this.progression = new IntProgressionIterator(first, last, step);
    }

    @Override
    public boolean hasNext() {
        return progression.hasNext();
    }

    @Override
    public int nextInt() {
        return progression.nextInt();
    }
}
