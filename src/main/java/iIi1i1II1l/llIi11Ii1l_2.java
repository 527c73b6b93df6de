package iIi1i1II1l;

/**
 * Kotlin's Ref.ObjectRef under the name the code uses: a holder of one value that lambdas share and
 * overwrite.
 */
public final class llIi11Ii1l_2<T> {
    /** the held value */
    public T ll11Ilii1i;

    @Override
    public String toString() {
        return String.valueOf(ll11Ilii1i);
    }
}
