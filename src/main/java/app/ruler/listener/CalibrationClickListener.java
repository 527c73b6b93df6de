/*
 * Handles taps on the calibration screen, choosing its behaviour from an action code fixed at
 * construction. Code 0 ends the activity with result 111, while any other code opens
 * CoinProofreadActivity for a result with request code 3, so the activity's result handling must
 * recognise that code.
 */
package app.ruler.listener;

import android.content.Intent;
import android.view.View;

import com.ixravo.module_ruler.ui.activity.CalibrationActivity;
import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity;

/**
 * 校准点击监听。
 */
public final class CalibrationClickListener implements View.OnClickListener {

    /**
     * Only 0 takes the finish branch; every other value, negative ones included, launches
     * CoinProofreadActivity.
     */
    public final int action;

    public final CalibrationActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CalibrationActivity calibrationActivity = activity;

                int code = CalibrationActivity.requestCode;

                // The result is set before finish so that the launching screen receives 111.
                calibrationActivity.setResult(111);
                calibrationActivity.finish();
                return;
            default:
                CalibrationActivity calibrationActivity2 = activity;

                int code2 = CalibrationActivity.requestCode;

                Intent intent = new Intent(calibrationActivity2, CoinProofreadActivity.class);

                calibrationActivity2.startActivityForResult(intent, 3);
        }
    }

    public CalibrationClickListener(CalibrationActivity calibrationActivity, int i) {
        action = i;
        activity = calibrationActivity;
    }

}
