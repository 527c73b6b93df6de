/*
 * Reports that the payment activity was not created, but only for a session that exists and is
 * still open. It logs a tracker event, and when the current config is enabled it marks the session
 * handled and sends the default error text to the callback.
 */
package payment.util;

import com.alipay.sdk.app.APayEntranceActivity;

import config.Config;
import messages.ErrorText;
import tracking.Tracker;

public class NotCreatedHandler implements Runnable {
    public final APayEntranceActivity.a callback;
    public final PayState payment;

    public NotCreatedHandler(PayState payment, APayEntranceActivity.a callback) {
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (payment.session != null && !payment.session.closed) {
            Tracker.event(payment.session, "biz", "ErrActNotCreated", "");
            if (Config.current().enabled) {
                payment.session.handled = true;
                String package_name = ErrorText.defaultText();
                callback.a(package_name);
            }
        }
    }
}
