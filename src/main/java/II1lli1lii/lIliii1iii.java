package II1lli1lii;

/** Kotlin's Intrinsics.stringPlus under the name the code uses: a null first part reads "null". */
public final class lIliii1iii {
    private lIliii1iii() {
    }

    public static String IliIiii1ll(String first, Object second) {
        return String.valueOf(first) + second;
    }
}
