package r8;

/**
 * Stands in for the shrinker's (R8's) enum-unboxing helper, which the app's build placed under a
 * made-up name in material-dialogs' package: an enum kept as an int, 1 for the first constant, 0
 * for null.
 */
public final class EnumUnboxingUtility {

    private EnumUnboxingUtility() {
    }

    /** values(): the ints of all size constants, 1..size. */
    public static int[] values(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** ordinal(): throws on null (0), as the boxed enum would. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** equals(): throws on a null (0) receiver. */
    public static boolean areEqual(int value, int other) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value == other;
    }
}
