/*
 * Runs the delegate and opens the condition variable in a finally block, so threads blocked on it
 * are released even when the delegate throws.
 */
package payment.util;

import android.os.ConditionVariable;

public class OpenAfterRunnable implements Runnable {
    public final Runnable delegate;
    public final ConditionVariable condVar;

    public OpenAfterRunnable(Runnable delegate, ConditionVariable condVar) {
        this.delegate = delegate;
        this.condVar = condVar;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } finally {
            condVar.open();
        }
    }
}
