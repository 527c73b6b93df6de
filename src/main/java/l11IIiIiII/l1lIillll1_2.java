package l11IIiIiII;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name the code uses; its one value is Kotlin's own Unit.INSTANCE.
 */
public final class l1lIillll1_2 {

    /** Unit.INSTANCE */
    public static final Unit iI1I1ilI1i = Unit.INSTANCE;

    private l1lIillll1_2() {
    }
}
