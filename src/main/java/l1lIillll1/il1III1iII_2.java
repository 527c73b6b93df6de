package l1lIillll1;

/**
 * Kotlin's Unit under the name the code uses: the type with one value, which functions that
 * return nothing hand back.
 */
public final class il1III1iII_2 {

    /** the one value (Unit.INSTANCE) */
    public static final il1III1iII_2 iI1I1ilI1i = new il1III1iII_2();

    private il1III1iII_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
