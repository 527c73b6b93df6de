/*
 * Runnable that clears the controller's busy flag and then calls process() on it again.
 */
package ads.controller;

public final class ResetFlagTask implements Runnable {

    public final SplashController owner;

    public ResetFlagTask(SplashController splashController) {
        this.owner = splashController;
    }

    @Override
    public final void run() {
        SplashController splashController = this.owner;
        // The flag is cleared first, so process() runs with isBusy already false.
        splashController.isBusy = false;
        splashController.process();
    }
}
