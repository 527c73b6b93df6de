package Il1ili1il1;

import ill11lII1l.l1li1l1ill_2;

/**
 * Stands in for the app's renamed copy of RxJava's CompositeDisposable (package Il1ili1il1): its
 * callers add to the set themselves while the container is not disposed.
 */
public final class iI1I1ilI1i_2 implements lIliii1iii {
    /** Whether the container is disposed. */
    public volatile boolean il1III1iII;
    /** The subscriptions held; made on first use. */
    public l1li1l1ill_2<lIliii1iii> ll11Ilii1i;

    @Override
    public void dispose() {
        if (il1III1iII) {
            return;
        }
        l1li1l1ill_2<lIliii1iii> set;
        synchronized (this) {
            if (il1III1iII) {
                return;
            }
            il1III1iII = true;
            set = ll11Ilii1i;
            ll11Ilii1i = null;
        }
        if (set != null) {
            for (Object d : set.values()) {
                ((lIliii1iii) d).dispose();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return il1III1iII;
    }
}
