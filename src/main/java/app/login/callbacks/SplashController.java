package app.login.callbacks;

import android.app.Activity;

/**
 * Holds the screen that FinishActivityRunnable closes.
 */
public final class SplashController {
    public Activity activity;
}
