package II11illill;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's BlockingObserver under the name the code uses: puts every event in the queue, for a
 * thread that takes them off one by one.
 */
public final class li11IIlIli_2<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    /** Put in the queue when the observer is disposed. */
    public static final Object il1III1iII = new Object();

    private final Queue<Object> queue;

    public li11IIlIli_2(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationLite.next(t));
    }

    @Override
    public void onError(Throwable t) {
        queue.offer(NotificationLite.error(t));
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.complete());
    }

    @Override
    public void dispose() {
        if (DisposableHelper.dispose(this)) {
            queue.offer(il1III1iII);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
