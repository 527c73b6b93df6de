/*
 * Delivers one fixed value to one subscriber on the first positive request, then completes. The
 * inherited AtomicBoolean records that delivery has started, so later or concurrent requests do
 * nothing.
 */
package app.rx;

import rx.Producer;
import rx.Subscriber;
import rx.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleProducer<T> extends AtomicBoolean implements Producer {

    private static final long serialVersionUID = -3353584923995471404L;

    public final Subscriber<? super T> child;

    public final T value;

    public SingleProducer(Subscriber<? super T> child, T value) {
        this.child = child;
        this.value = value;
    }

    @Override
    public void request(long n) {
        // Negative amounts are rejected and zero is a no-op, so a request of 0 leaves the flag
        // unset for a later request.
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        if (n == 0) {
            return;
        }
        // Emits the value only once, however often more is requested.
        if (compareAndSet(false, true)) {
            Subscriber<? super T> c = child;
            if (c.isUnsubscribed()) {
                return;
            }
            T v = value;

            try {
                c.onNext(v);
            } catch (Throwable e) {
                // An exception from onNext goes to Exceptions.throwOrReport together with the
                // value, and onCompleted is then skipped.
                Exceptions.throwOrReport(e, c, v);
                return;
            }

            // Checked again because onNext may have unsubscribed the child, and then completion is
            // not signalled.
            if (c.isUnsubscribed()) {
                return;
            }
            c.onCompleted();
        }
    }
}
