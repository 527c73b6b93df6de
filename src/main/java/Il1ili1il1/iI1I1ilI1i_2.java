package Il1ili1il1;

import ill11lII1l.l1li1l1ill_2;

/**
 * RxJava's CompositeDisposable under the name the code uses: holds subscriptions and cancels them
 * all at once. Once disposed, whatever is added later is cancelled at once.
 */
public final class iI1I1ilI1i_2 implements lIliii1iii {
    /** the held subscriptions, made when the first one comes */
    public l1li1l1ill_2<lIliii1iii> ll11Ilii1i;

    /** whether dispose has run */
    public volatile boolean il1III1iII;

    /** add: keeps the subscription, or cancels it if this container is already disposed. */
    public boolean I1i1I1I1I1(lIliii1iii disposable) {
        if (!il1III1iII) {
            synchronized (this) {
                if (!il1III1iII) {
                    if (ll11Ilii1i == null) {
                        ll11Ilii1i = new l1li1l1ill_2<>(16, 0.75f);
                    }
                    ll11Ilii1i.iI1I1ilI1i(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (il1III1iII) {
            return;
        }
        l1li1l1ill_2<lIliii1iii> held;
        synchronized (this) {
            if (il1III1iII) {
                return;
            }
            il1III1iII = true;
            held = ll11Ilii1i;
            ll11Ilii1i = null;
        }
        if (held != null) {
            for (lIliii1iii disposable : held) {
                disposable.dispose();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return il1III1iII;
    }
}
