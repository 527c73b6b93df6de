/*
 * Adapts a Runnable to TimerTask so a java.util.Timer can schedule it; run only delegates.
 */
package ui.task;

import java.util.TimerTask;

public class RunnableTimerTask extends TimerTask {
    public final Runnable runnable;

    public RunnableTimerTask(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
