/*
 * Callback that stores the payment result in the shared PayState and then wakes one thread waiting
 * on the shared lock. Any error raised by notify is logged against the session instead of
 * propagating.
 */
package payment.util;

import com.alipay.sdk.app.APayEntranceActivity;

import tracking.Tracker;

public class ResultWaiter implements APayEntranceActivity.a {
    public final PayState payment;
    public final Object lock;

    @Override
    public void a(String result) {
        // The result is written before notify, so a waiter that wakes up reads the new value.
        payment.result = result;
        synchronized (lock) {
            try {
                lock.notify();
            } catch (Throwable t) {
                Tracker.error(payment.session, "biz", "BSAResultEx", t);
            }
        }
    }

    public ResultWaiter(PayState payment, Object lock) {
        this.payment = payment;
        this.lock = lock;
    }
}
