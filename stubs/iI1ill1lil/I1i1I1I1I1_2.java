// Stand-in for the OAID SDK's provider for Xiaomi (kind 1) and Nubia (kind 0) phones, under the name
// the app's copy gives it (the OAID SDK is not served): no device id is read.
package iI1ill1lil;

public class I1i1I1I1I1_2 implements lli1ll1iI1.iI1I1ilI1i_2 {
    private final int kind;

    public I1i1I1I1I1_2(int kind) {
        this.kind = kind;
    }
}
