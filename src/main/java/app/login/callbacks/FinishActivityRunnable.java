/*
 * A Runnable that, when run, finishes the activity field of the SplashController it was built
 * with.
 */
package app.login.callbacks;

public final class FinishActivityRunnable implements Runnable {
    public final SplashController activity;

    public FinishActivityRunnable(SplashController activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.finish();
    }
}
