package app.unit;

/**
 * Kotlin's Unit under the name the code uses: the type with one value, which functions that
 * return nothing hand back.
 */
public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
