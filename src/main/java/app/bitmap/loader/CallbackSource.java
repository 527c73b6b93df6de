package app.bitmap.loader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** The source of a BitmapLoader stream: the callback itself emits the bitmaps. */
public class CallbackSource<A> implements ObservableOnSubscribe<A> {
    private final BitmapLoader.Callback2<A> callback;

    public CallbackSource(BitmapLoader.Callback2<A> callback) {
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<A> emitter) {
        callback.subscribe2(emitter);
    }
}
