// Stand-in for MVVMHabit's me.goldze.mvvmhabit.base.BaseViewModel (not served), with the library's
// names: getUC() is the UI-change holder, whose createLiveData(..) makes an event on first use, and
// startActivity(Class, Bundle) asks the screen to start an activity. lIliii1iii(), IIil111llI(..)
// and the holder's I1i1I1I1I1 and iI1I1ilI1i(..) are the same members under the names HomeVM's
// free-use and VIP gate (judgeGoTo) calls; that gate is left as it is.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModel<M> extends AndroidViewModel implements LifecycleEventObserver {

    public M model;
    public UIChangeLiveData uc = new UIChangeLiveData();
    /** The subscriptions the view model made; cancelled when it is cleared. */
    public CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** An item view model that shares the application of the view model it belongs to. */
    public BaseViewModel(@NonNull BaseViewModel<?> parent) {
        this(parent.<Application>getApplication(), null);
    }

    /** The holder of the events the screen observes. */
    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    /** getUC, under the name HomeVM's gate calls (see the header). */
    public UIChangeLiveData lIliii1iii() {
        return getUC();
    }

    public void showDialog() {
        getUC().showDialogEvent.postValue("请稍后...");
    }

    public void dismissDialog() {
        UIChangeLiveData u = getUC();
        (u.dismissDialogEvent = u.createLiveData(u.dismissDialogEvent)).call();
    }

    /** Shows the screen's loading dialog. */
    public void showLoading() {
        showDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    /** Starts clz with the given extras (may be null) from the screen that observes this model. */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        UIChangeLiveData u = getUC();
        (u.startActivityEvent = u.createLiveData(u.startActivityEvent)).postValue(params);
    }

    /** startActivity, under the name HomeVM's gate calls (see the header). */
    public void IIil111llI(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: onCreate(); break;
            case ON_START: onStart(); break;
            case ON_RESUME: onResume(); break;
            case ON_PAUSE: onPause(); break;
            case ON_STOP: onStop(); break;
            case ON_DESTROY: onDestroy(); break;
            default: break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (model instanceof BaseModel) {
            ((BaseModel) model).onCleared();
        }
    }

    /** The events a BaseActivity or BaseFragment observes on its view model. */
    public final class UIChangeLiveData extends SingleLiveEvent<Object> {
        /** The show-dialog event, under its own name and under the one HomeVM's gate uses. */
        public SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> I1i1I1I1I1 = showDialogEvent;
        public SingleLiveEvent<Void> dismissDialogEvent;
        public SingleLiveEvent<Map<String, Object>> startActivityEvent;

        /** Returns liveData, or a new event when it is still null. */
        public <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
            return liveData == null ? new SingleLiveEvent<T>() : liveData;
        }

        /** createLiveData, under the name HomeVM's gate calls. */
        public <T> SingleLiveEvent<T> iI1I1ilI1i(SingleLiveEvent<T> liveData) {
            return createLiveData(liveData);
        }
    }

    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String BUNDLE = "BUNDLE";
    }
}
