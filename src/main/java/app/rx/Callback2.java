package app.rx;

import rx.Observer;

/**
 * RxJava 1's Observer under the name the code uses.
 */
public interface Callback2<T> extends Observer<T> {
}
