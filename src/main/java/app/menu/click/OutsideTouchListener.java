/*
 * Touch listener for the account popup that closes it when a press lands below the mb_background
 * view's height, and reports every touch as consumed.
 */
package app.menu.click;

import android.view.MotionEvent;
import android.view.View;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.view.AccountMenuPopWin;

public class OutsideTouchListener implements View.OnTouchListener {
    public final AccountMenuPopWin dialog;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int backgroundHeight = this.dialog.contentView.findViewById(R.id.mb_background).getHeight();
        int touchY = (int) event.getY();
        // Only a press below the background's height dismisses.
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchY > backgroundHeight) {
            this.dialog.dismiss();
        }

        // Every event, not only dismissing presses, triggers performClick and returns true, so the
        // event counts as handled.
        view.performClick();
        return true;
    }

    public OutsideTouchListener(AccountMenuPopWin dialog) {
        super();
        this.dialog = dialog;
    }
}
