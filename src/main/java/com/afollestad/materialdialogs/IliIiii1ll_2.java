package com.afollestad.materialdialogs;

/**
 * The helpers of the code's enums that the shrinker turned into ints: a value is its ordinal plus
 * one (0 stands for null), and sets of them are bit flags.
 */
public final class IliIiii1ll_2 {

    private IliIiii1ll_2() {
    }

    /** values(): the values 1..count in order. */
    public static int[] IIil111llI(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** ordinal(); null (0) throws as Kotlin's does. */
    public static int I1i1I1I1I1(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** Whether any bit of flag is set in flags. */
    public static boolean lIliii1iii(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
