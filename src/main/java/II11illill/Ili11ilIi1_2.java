package II11illill;

import Il1ili1il1.lIliii1iii;
import ii1IiIiIll.ilI1I1I1lI;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.LambdaObserver;

/** RxJava's LambdaObserver under the name the code uses: each event goes to its own function. */
public final class Ili11ilIi1_2<T> implements ilI1I1I1lI<T>, Disposable {
    private final LambdaObserver<T> observer;

    public Ili11ilIi1_2(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                        Consumer<? super Disposable> onSubscribe) {
        observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
    }

    @Override
    public void onSubscribe(lIliii1iii disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(T t) {
        observer.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        observer.onError(t);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
