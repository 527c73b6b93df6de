package ii1IiIiIll;

import Il1ili1il1.lIliii1iii;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava's Observer under the name the code uses. The subscription comes in as the code's own
 * Disposable type; one from RxJava is handed on as such.
 */
public interface ilI1I1I1lI<T> extends Observer<T> {

    void onSubscribe(lIliii1iii disposable);

    @Override
    default void onSubscribe(Disposable disposable) {
        if (disposable instanceof lIliii1iii) {
            onSubscribe((lIliii1iii) disposable);
        } else {
            onSubscribe(new lIliii1iii() {
                @Override
                public void dispose() {
                    disposable.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return disposable.isDisposed();
                }
            });
        }
    }
}
