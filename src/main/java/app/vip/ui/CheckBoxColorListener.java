/*
 * Drives the colour fade on checking: the animated value falls from 1 to 0, and currentColor is
 * blended from startColor toward checkedColor.
 */
package app.vip.ui;

import android.animation.ValueAnimator;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;

public class CheckBoxColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SmoothCheckBox checkBox;

    public CheckBoxColorListener(SmoothCheckBox smoothCheckBox) {
        this.checkBox = smoothCheckBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.checkBox.fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The weight is 1 minus fraction, so it rises as fraction falls; for example, fraction
        // 0.25 passes 0.75.
        this.checkBox.currentColor = SmoothCheckBox.blendColor(this.checkBox.startColor, this.checkBox.checkedColor, 1.0f - this.checkBox.fraction);
        this.checkBox.postInvalidate();
    }
}
