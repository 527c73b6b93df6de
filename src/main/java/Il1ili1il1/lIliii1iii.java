package Il1ili1il1;

import io.reactivex.disposables.Disposable;

/**
 * RxJava's Disposable under the name the code uses: a subscription that can be cancelled.
 */
public interface lIliii1iii extends Disposable {
}
