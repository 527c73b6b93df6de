package app.bitmap.loader;

import reactive.core.EventEmitter;
import reactive.core.EventObserver;
import reactive.core.EventStream;
import reactive.core.android.schedulers.MainThreadScheduler;
import reactive.core.disposables.SubscriptionHandle;
import reactive.core.schedulers.SchedulerPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Loads a bitmap through the given callback and forwards every result back to that same callback.
 */
public class BitmapLoader<A extends Bitmap> {
    public interface Callback2<A>{
         void onStart();
         void onComplete();
         void onError(Throwable e);
         void onNext(@NonNull A bitmap);
         void subscribe2(@NonNull EventEmitter<A> emitter);
    }

    public void load(Callback2<A> callback){
        // The source runs on the IO pool and results are observed on the main thread, so onNext,
        // onError and onComplete may touch views.
        EventStream.create(new CallbackSource(callback))
                .subscribeOn(SchedulerPool.IO)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new EventObserver<A>() {
                    @Override
                    public void onSubscribe(@NonNull SubscriptionHandle disposable) {
                        // Fires when the subscription is made, before any bitmap is delivered.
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
