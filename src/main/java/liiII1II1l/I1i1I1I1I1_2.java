package liiII1II1l;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/** RxJava's DisposableHelper under the name the code uses: the marker of a disposed reference. */
public final class I1i1I1I1I1_2 {
    public static final Disposable DISPOSED = DisposableHelper.DISPOSED;

    private I1i1I1I1I1_2() {
    }
}
