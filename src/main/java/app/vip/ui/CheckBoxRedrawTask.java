/*
 * Runnable that only requests a redraw, without changing any checkbox state; postInvalidate lets
 * it run from any thread.
 */
package app.vip.ui;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;

public class CheckBoxRedrawTask implements Runnable {

    public final SmoothCheckBox checkBox;

    public CheckBoxRedrawTask(SmoothCheckBox smoothCheckBox) {
        this.checkBox = smoothCheckBox;
    }

    @Override
    public void run() {
        this.checkBox.postInvalidate();
    }
}
