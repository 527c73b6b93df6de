/*
 * Runnable that, when run, shows a short "网络异常" (network error) toast over a DriverGoActivity;
 * DriverGoResultHandler posts it through runOnUiThread when a result is empty.
 */
package app.ocr.result;

import android.widget.Toast;

import com.valrobex.androidscanner.moudle.ocr.DriverGoActivity;

public final class DriverGoNetworkErrorToast implements Runnable {
    public final DriverGoActivity activity;

    public DriverGoNetworkErrorToast(DriverGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络异常", 2000).show();
    }
}
