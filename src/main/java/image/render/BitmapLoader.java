/*
 * Bridges a callback-style producer to RxJava: subscribe wraps the callback's own subscribe method
 * in an Observable, runs it on IoDispatcher.scheduler, and relays each emitted bitmap, completion
 * and error back to the same callback on the scheduler from MainThreadScheduler.get().
 */
package image.render;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import dispatch.IoDispatcher;
import mainthread.MainThreadScheduler;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BitmapLoader<A extends Bitmap> {


    /**
     * One object both produces the bitmaps through the emitter and receives the results, so it
     * must handle onNext, onComplete and onError as well.
     */
    public interface BitmapCallback<A> {

        /**
         * Emits the bitmaps into the given emitter
         */
        void subscribe(@NonNull ObservableEmitter<A> emitter);

        void onComplete();


        void onError(Throwable e);

        void onNext(@NonNull A value);

        void onSubscribe();


    }

    public  void subscribe(final BitmapCallback<A> callback) {
        Observable.<A>create(emitter -> callback.subscribe(emitter)).subscribeOn(IoDispatcher.scheduler)
                .observeOn(MainThreadScheduler.get()).subscribe(new Observer() {


            @Override
            public void onNext(@NonNull Object value) {

                // The observer is raw, so values arrive as Object and are cast back to A; they are
                // the values the callback itself emitted.
                callback.onNext((A)value);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The Disposable is not forwarded, so the callback learns only that subscription
                // happened.
                callback.onSubscribe();
            }


        });
    }
}
