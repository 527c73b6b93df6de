/*
 * Runnable that, when run, casts the owning controller's context to SplashActivity and calls its
 * navigateNext() to leave the splash.
 */
package ads.controller;

import com.valrobex.androidscanner.ad.SplashActivity;

public final class CloseSplashTask implements Runnable {

    public final SplashController owner;

    public CloseSplashTask(SplashController splashController) {
        this.owner = splashController;
    }

    @Override
    public final void run() {
        ((SplashActivity) this.owner.context).navigateNext();
    }
}
