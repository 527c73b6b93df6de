package iIIIiIlli1;

import rx.Observable;

/**
 * Stands in for the app's renamed copy of RxJava's Observable (package iIIIiIlli1): a real
 * {@link Observable}. Retrofit's RxJava adapter makes only Observable itself, so an API method
 * declared with this type fails when it is called.
 */
public class IIiiiliIli_2<T> extends Observable<T> {
    protected IIiiiliIli_2(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }
}
