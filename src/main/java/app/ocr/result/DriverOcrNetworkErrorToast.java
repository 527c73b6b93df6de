package app.ocr.result;

import android.widget.Toast;

import com.valrobex.androidscanner.moudle.ocr.DriverOcrActivity;

/** Tells the vehicle licence screen's user that the network is not connected (posted to the UI thread). */
public final class DriverOcrNetworkErrorToast implements Runnable {
    public final DriverOcrActivity activity;

    public DriverOcrNetworkErrorToast(DriverOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络未连接", 2000).show();
    }
}
