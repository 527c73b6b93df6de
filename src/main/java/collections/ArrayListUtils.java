package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's Array.toList under the name the code calls.
 */
public final class ArrayListUtils {

    private ArrayListUtils() {
    }

    /** the array's elements as a list, in order */
    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }
}
