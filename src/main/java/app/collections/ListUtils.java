package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's listOf under the name the code calls.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** listOf(element): an unchangeable list of the one element */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
