/*
 * Full-screen splash that shows the start_page ad with prefetching on and runs a follow-up task
 * after a fixed delay. onCreate sets the window flags, installs the layout and builds the ad into
 * the splash container. It then schedules a timer task that, after 10 seconds, posts a
 * TaskRunnable to the UI thread. onDestroy releases the ad builder, cancels the timer and clears
 * the isDebug flag that onCreate set.
 */
package com.valrobex.androidscanner.ad;

import app.ads.AdPageBuilder;
import app.bootstrap.AppInitApplication;

import ui.task.TaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ActivitySplashBinding;

import java.util.Timer;
import java.util.TimerTask;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;

public final class SplashActivityAD extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (ActivitySplashBinding) DataBindingUtil.setContentView(SplashActivityAD.this, R.layout.activity_splash);
        }
    });
    public AdPageBuilder adBuilder;
    /**
     * Runs its tasks on its own background thread; onDestroy cancels it, which drops the pending
     * task.
     */
    public final Timer timer = new Timer();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning true swallows HOME and BACK events; other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the no-title feature are set before the binding is first read, because
        // that read sets the content view and window features must be requested before that.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivitySplashBinding binding = (ActivitySplashBinding) this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(binding, "<get-binding>(...)");
        setContentView(binding.getRoot());

        AppInitApplication.isDebug = true;

        // Same lazy binding as above; this read returns the instance that is already inflated.
        ActivitySplashBinding binding2 = (ActivitySplashBinding) this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(binding2, "<get-binding>(...)");
        FrameLayout frameLayout = binding2.splashContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.splashContainer");
        AdPageBuilder adPageBuilder = new AdPageBuilder(this, "start_page");
        // Unlike SplashActivity, prefetch is on here.
        adPageBuilder.prefetch = true;
        adPageBuilder.container = frameLayout;
        if (TextUtils.isEmpty("start_page")) {
            throw new NullPointerException("page can not null");
        }
        this.adBuilder = adPageBuilder;
        adPageBuilder.build();

        // The TimerTask runs on the Timer's thread, so it posts to the UI thread. With a delay of
        // 10000 ms it fires about 10 seconds after onCreate, unless onDestroy cancels the timer
        // first.
        this.timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        SplashActivityAD activityAD = SplashActivityAD.this;
                        activityAD.runOnUiThread(
                                new TaskRunnable(activityAD, 9));
                    }
                },
                10000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppInitApplication.isDebug = false;
        // adBuilder is assigned in onCreate, so this throws only if onCreate did not reach that
        // assignment.
        AdPageBuilder adPageBuilder = this.adBuilder;
        if (adPageBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            adPageBuilder = null;
        }
        adPageBuilder.onDestroy();
        this.timer.cancel();
    }
}
