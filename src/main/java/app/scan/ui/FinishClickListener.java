/*
 * Click listener that closes the given ScanResultActivity by calling finish on it whenever the
 * view it is attached to is clicked.
 */
package app.scan.ui;

import android.view.View;

import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishClickListener(ScanResultActivity activity) {
        this.activity = activity;
    }
}
