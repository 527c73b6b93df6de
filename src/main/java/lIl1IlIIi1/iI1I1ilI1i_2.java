package lIl1IlIIi1;

/**
 * Argument checks (as Fresco's Preconditions.checkArgument) under the names the code calls.
 */
public final class iI1I1ilI1i_2 {

    private iI1I1ilI1i_2() {
    }

    public static void IIil111llI(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void iI1I1ilI1i(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
