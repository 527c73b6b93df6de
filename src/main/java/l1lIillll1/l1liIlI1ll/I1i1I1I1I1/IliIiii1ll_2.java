package l1lIillll1.l1liIlI1ll.I1i1I1I1I1;

/**
 * Kotlin's DefaultConstructorMarker under the name the code uses: the type of the unused last
 * parameter of constructors that fill in default values. Callers pass null.
 */
public final class IliIiii1ll_2 {
    private IliIiii1ll_2() {
    }
}
