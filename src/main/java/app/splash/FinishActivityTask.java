/*
 * Runnable that finishes the given SplashActivityAD when it runs, on whatever thread or queue it
 * is handed to.
 */
package app.splash;

import android.app.Activity;

import com.valrobex.androidscanner.ad.SplashActivityAD;

public final class FinishActivityTask implements Runnable {

    public final SplashActivityAD activity;

    public FinishActivityTask(SplashActivityAD splashActivityAD) {
        this.activity = splashActivityAD;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        activity.finish();
    }
}
