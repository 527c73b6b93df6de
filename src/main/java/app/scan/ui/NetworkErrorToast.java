/*
 * Runnable that shows a fixed-text toast over the given ScanResultActivity; because it is a
 * Runnable, it can be posted to the main thread from background code.
 */
package app.scan.ui;

import android.widget.Toast;

import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;

public final class NetworkErrorToast implements Runnable {
    public final ScanResultActivity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity, "\u7f51\u7edc\u5f02\u5e38", 2000).show();
    }

    public NetworkErrorToast(ScanResultActivity activity) {
        this.activity = activity;
    }
}
