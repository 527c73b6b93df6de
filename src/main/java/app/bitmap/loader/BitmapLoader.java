/*
 * Produces bitmaps on RxJava's IO scheduler and hands them to the caller on the Android main
 * thread. A single Callback2 object both supplies the work, by being wrapped as the Observable's
 * source, and receives the start, item, error and completion events. Each call to load builds and
 * subscribes a new stream.
 */
package app.bitmap.loader;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapLoader<A extends Bitmap> {
    /**
     * subscribe2 receives the emitter used to push bitmaps into the stream. The other four methods
     * receive what comes out of it, so one object sits at both ends.
     */
    public interface Callback2<A>{
         void onStart();
         void onComplete();
         void onError(Throwable e);
         void onNext(@NonNull A bitmap);
         void subscribe2(@NonNull ObservableEmitter<A> emitter);
    }

    public void load(Callback2<A> callback){
        // subscribeOn(io) runs the source's work on the IO pool. observeOn(mainThread) moves
        // onNext, onError and onComplete to the main thread, so those callbacks may touch views.
        Observable.create(new CallbackSource<A>(callback))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<A>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // onSubscribe runs synchronously on the thread that called load, before
                        // the source starts on the IO pool, so onStart always comes first.
                        callback.onStart();
                    }

                    @Override
                    public void onNext(@NonNull A bitmap) {
                            callback.onNext(bitmap);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                            callback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                            callback.onComplete();
                    }
                });
    }

}
