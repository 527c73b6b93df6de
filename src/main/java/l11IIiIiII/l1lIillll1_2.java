package l11IIiIiII;

/**
 * Kotlin's Unit under the name the code uses: the type with one value, which functions that
 * return nothing hand back.
 */
public final class l1lIillll1_2 {

    /** the one value (Unit.INSTANCE) */
    public static final l1lIillll1_2 iI1I1ilI1i = new l1lIillll1_2();

    private l1lIillll1_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
