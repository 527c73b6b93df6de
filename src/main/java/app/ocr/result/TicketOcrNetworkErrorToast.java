/*
 * Runnable that, when run, shows a short "网络异常" (network error) toast, using the held
 * TicketOcrActivity as the Toast context.
 */
package app.ocr.result;

import android.widget.Toast;

import com.valrobex.androidscanner.moudle.ocr.TicketOcrActivity;

public final class TicketOcrNetworkErrorToast implements Runnable {
    public final TicketOcrActivity activity;

    public TicketOcrNetworkErrorToast(TicketOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络异常", 2000).show();
    }
}
