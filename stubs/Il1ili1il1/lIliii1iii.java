package Il1ili1il1;

import io.reactivex.disposables.Disposable;

/** Stands in for the app's renamed copy of RxJava's Disposable (package Il1ili1il1). */
public interface lIliii1iii extends Disposable {

    /** The same subscription under the copy's type. */
    static lIliii1iii of(final Disposable d) {
        if (d instanceof lIliii1iii) {
            return (lIliii1iii) d;
        }
        return new lIliii1iii() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
