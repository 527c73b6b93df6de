package I1IlI1lil1;

/** Starts a StringBuilder with the given text. */
public final class I1lIIlilli_2 {
    private I1lIIlilli_2() {
    }

    public static StringBuilder IliIiii1ll(String s) {
        return new StringBuilder(s);
    }
}
