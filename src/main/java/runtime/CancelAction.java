package runtime;

/**
 * Kotlin's Ref.LongRef under the name the code uses: a long that the tasks of one run share and
 * overwrite.
 */
public final class CancelAction {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
