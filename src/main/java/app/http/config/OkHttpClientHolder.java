package app.http.config;

import il1III1iII.I1IIl1lilI;

public final class OkHttpClientHolder {
    /**
     * Built once when the class is first loaded and shared by every caller of the field.
     */
    public static final I1IIl1lilI client;
    public static final OkHttpClientHolder instance = null;

    static {
        I1IIl1lilI.lIliii1iii_2 builder = new I1IIl1lilI.lIliii1iii_2(new I1IIl1lilI());

        client = new I1IIl1lilI(builder);
    }
}
