package ii1IiIiIll;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stands in for the app's renamed copy of RxJava's Observer (package ii1IiIiIll): a real
 * {@link Observer} whose subscription arrives as the copy's Disposable.
 */
public interface ilI1I1I1lI extends Observer<Object> {
    void onSubscribe(Il1ili1il1.lIliii1iii d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(Il1ili1il1.lIliii1iii.of(d));
    }
}
