/*
 * Handles a tap on a SmoothCheckBox by flipping its state and starting animators that drive its
 * colour, scale and tick fields. Each update listener writes one field of the shared checkbox and
 * then asks for a redraw. Checking starts a colour fade, a scale bounce and a delayed tick task.
 * Unchecking starts a reverse colour fade and the same bounce, with no tick task.
 */
package app.vip.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;

public class CheckBoxClickListener implements View.OnClickListener {

    public final SmoothCheckBox checkBox;

    public CheckBoxClickListener(SmoothCheckBox smoothCheckBox) {
        this.checkBox = smoothCheckBox;
    }

    @Override
    public void onClick(View view) {
        this.checkBox.toggle();
        // Clears the tick state before branching, so a check draws the tick from nothing and an
        // uncheck shows none. The branch reads isChecked after toggle, so it follows the new
        // state.
        this.checkBox.tickDrawn = false;
        this.checkBox.tickProgress = 0.0f;
        if (this.checkBox.isChecked()) {
            // Colour fades over two thirds of the duration; the tick is drawn once the full duration has passed.
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            // The duration is divided before it is multiplied: an animDuration of 300 gives a 200
            // colour fade.
            colorAnimator.setDuration(this.checkBox.animDuration / 3 * 2);
            colorAnimator.setInterpolator(new LinearInterpolator());
            colorAnimator.addUpdateListener(new CheckBoxColorListener(this.checkBox));
            colorAnimator.start();
            // Scale dips to 0.8 at the midpoint and returns to 1, so the box ends at its normal
            // size.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
            scaleAnimator.setDuration(this.checkBox.animDuration);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.addUpdateListener(new CheckBoxScaleListener(this.checkBox));
            scaleAnimator.start();
            this.checkBox.postDelayed(new CheckBoxInvalidateTask(this.checkBox), this.checkBox.animDuration);
        } else {
            // Unchecking runs the colour value the other way, from 0 up to 1, over the full
            // duration.
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            colorAnimator.setDuration(this.checkBox.animDuration);
            colorAnimator.setInterpolator(new LinearInterpolator());
            colorAnimator.addUpdateListener(new CheckBoxTintListener(this.checkBox));
            colorAnimator.start();
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
            scaleAnimator.setDuration(this.checkBox.animDuration);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.addUpdateListener(new CheckBoxProgressListener(this.checkBox));
            scaleAnimator.start();
        }
    }
}
