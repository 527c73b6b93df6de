package ii1IiIiIll;

import io.reactivex.ObservableSource;

/** RxJava's ObservableSource under the name the code uses. */
public interface l1liIlI1ll_2<T> extends ObservableSource<T> {
}
