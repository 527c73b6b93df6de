package runtime;

/**
 * Kotlin's Ref.ObjectRef under the name the code uses: a holder of one value that the tasks of one
 * run share and overwrite.
 */
public final class FailAction<T> {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
