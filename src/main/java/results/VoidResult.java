package results;

/**
 * Kotlin's Unit under the name the code uses, as the result type of callbacks that return nothing.
 */
public final class VoidResult {

    private VoidResult() {
    }
}
