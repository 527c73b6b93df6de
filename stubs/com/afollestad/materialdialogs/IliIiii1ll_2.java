package com.afollestad.materialdialogs;

/**
 * Stands in for the shrinker's enum-unboxing helper that the app's build placed under this name: an
 * enum kept as an int, 1 for the first constant, 0 for null.
 */
public final class IliIiii1ll_2 {

    private IliIiii1ll_2() {
    }

    /** values(): the ints of all size constants, 1..size. */
    public static int[] IIil111llI(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** ordinal(): throws on null (0), as the boxed enum would. */
    public static int I1i1I1I1I1(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** equals(): throws on a null (0) receiver. */
    public static boolean lIliii1iii(int value, int other) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value == other;
    }
}
