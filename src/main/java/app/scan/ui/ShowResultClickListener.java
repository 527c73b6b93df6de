/*
 * Click listener that switches the ScanResultActivity screen from the scan layout to the result
 * layout through the activity's view binding.
 */
package app.scan.ui;

import android.view.View;

import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;

import me.goldze.mvvmhabit.base.BaseActivity;

public final class ShowResultClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;

    @Override
    public final void onClick(View view) {
        // The binding field is reached through BaseActivity and then cast; GONE, unlike INVISIBLE,
        // also frees the space the scan layout occupied.
        BaseActivity activity = this.activity;
        ((ActivityScanResultBinding) activity.binding).resultLayout.setVisibility(View.VISIBLE);
        ((ActivityScanResultBinding) activity.binding).scanLayout.setVisibility(View.GONE);
    }

    public ShowResultClickListener(ScanResultActivity activity) {
        this.activity = activity;
    }
}
