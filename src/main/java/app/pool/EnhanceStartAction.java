package app.pool;

import i1Iii1IIii.iI1I1ilI1i_2;

/**
 * Holds no state, and its only method always throws.
 */
public class EnhanceStartAction {

    // Not supported here: always throws a NullPointerException.
    public iI1I1ilI1i_2<byte[]> createRef(int size) {
        throw null;
    }
}
