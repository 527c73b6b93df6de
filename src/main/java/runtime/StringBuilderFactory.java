package runtime;

/**
 * Kotlin's DefaultConstructorMarker under the name the code uses: the type of the unused last
 * parameter of constructors that fill in default values. Callers pass null.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }
}
