/*
 * Runnable that schedules a PostedSplashTask on the holder's host layout and adds a second hop
 * through the view's message queue before that task runs.
 */
package ads.controller;

import android.widget.FrameLayout;

public final class PostLayoutTask implements Runnable {

    public final SplashHolder holder;

    public PostLayoutTask(SplashHolder splashHolder) {
        this.holder = splashHolder;
    }

    @Override
    public final void run() {
        SplashHolder splashHolder = this.holder;
        FrameLayout frameLayout = splashHolder.hostLayout;
        // With no host layout, nothing is scheduled and the PostedSplashTask never runs.
        if (frameLayout != null) {
            frameLayout.post(new PostedSplashTask(splashHolder));
        }
    }
}
