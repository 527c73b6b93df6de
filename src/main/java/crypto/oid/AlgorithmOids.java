/*
 * Holds object identifiers as interface constants, each an iI1ill1lil_2 built from a dotted string
 * when the interface initializes. The helper methods construct extra identifiers and keep only the
 * one they return.
 */
package crypto.oid;

import II1liIiIIl.iI1ill1lil_2;

public interface AlgorithmOids {
    iI1ill1lil_2 desCbc = createDesCbc();

    // The other identifiers are created but not kept.
    static iI1ill1lil_2 createDesCbc() {
        new iI1ill1lil_2("1.3.14.3.2.2");
        new iI1ill1lil_2("1.3.14.3.2.3");
        new iI1ill1lil_2("1.3.14.3.2.4");
        new iI1ill1lil_2("1.3.14.3.2.6");
        return new iI1ill1lil_2("1.3.14.3.2.7");
    }

    iI1ill1lil_2 sha1 = createSha1();

    // The other identifiers are created but not kept.
    static iI1ill1lil_2 createSha1() {
        new iI1ill1lil_2("1.3.14.3.2.8");
        new iI1ill1lil_2("1.3.14.3.2.9");
        new iI1ill1lil_2("1.3.14.3.2.17");
        return new iI1ill1lil_2("1.3.14.3.2.26");
    }

    iI1ill1lil_2 dsaWithSha1 = new iI1ill1lil_2("1.3.14.3.2.27");

    iI1ill1lil_2 sha1WithRsa = new iI1ill1lil_2("1.3.14.3.2.29");

    /**
     * Initializing this constant calls initialize, which builds one more identifier and always
     * yields true.
     */
    public static final boolean initialized = initialize();

    static boolean initialize() {
        new iI1ill1lil_2("1.3.14.7.2.1.1");
        return true;
    }
}
