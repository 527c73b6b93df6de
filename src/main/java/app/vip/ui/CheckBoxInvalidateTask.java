/*
 * CheckBoxClickListener posts this task to run after the full check animation; it sets tickDrawn
 * and requests a redraw through postInvalidate.
 */
package app.vip.ui;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;

public class CheckBoxInvalidateTask implements Runnable {

    public final SmoothCheckBox checkBox;

    public CheckBoxInvalidateTask(SmoothCheckBox smoothCheckBox) {
        this.checkBox = smoothCheckBox;
    }

    @Override
    public void run() {
        this.checkBox.tickDrawn = true;
        this.checkBox.postInvalidate();
    }
}
