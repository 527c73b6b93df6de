/*
 * Runs a SenderLis producer on the RxJava io scheduler and delivers its emissions and terminal
 * events back to the same listener on the Android main thread.
 */
package com.cx.tool.utils.scan;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 工具类
 */
public class RxJavaUtil<A extends Bitmap> {

    /**
     * onSend runs on an io thread and emits through the emitter; the other four methods are called
     * on the main thread, and onComplete or onError arrive only if onSend signals them.
     */
    public interface SenderLis<A> {
        void onSend(ObservableEmitter<A> e);

        void onSubscribe();

        void onNext(A t);

        void onError(Throwable e);

        void onComplete();
    }

    private static final CompositeDisposable mRxEvent = new CompositeDisposable();

    /**
     * Each call builds a new stream and subscribes to it at once, so onSend starts immediately.
     * The listener's onSubscribe receives no Disposable.
     */
    public void rxJavaLoad(SenderLis<A> senderLis) {
        Observable.create(senderLis::onSend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<A>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        senderLis.onSubscribe();
                    }

                    @Override
                    public void onNext(A a) {
                        senderLis.onNext(a);
                    }

                    @Override
                    public void onError(Throwable e) {
                        senderLis.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        senderLis.onComplete();
                    }
                });
    }


}
