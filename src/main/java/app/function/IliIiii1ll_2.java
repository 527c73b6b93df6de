package app.function;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer under the name the code uses. */
public interface IliIiii1ll_2<T> extends Consumer<T> {
}
