/*
 * Drives the colour change on unchecking: the animated value rises from 0 to 1, and currentColor
 * is blended between checkedColor and endColor by that value.
 */
package app.vip.ui;

import android.animation.ValueAnimator;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;

public class CheckBoxTintListener implements ValueAnimator.AnimatorUpdateListener {

    public final SmoothCheckBox checkBox;

    public CheckBoxTintListener(SmoothCheckBox smoothCheckBox) {
        this.checkBox = smoothCheckBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.checkBox.fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Unlike CheckBoxColorListener, the weight is fraction itself: at 0.25 it passes 0.25.
        this.checkBox.currentColor = SmoothCheckBox.blendColor(this.checkBox.checkedColor, this.checkBox.endColor, this.checkBox.fraction);
        this.checkBox.postInvalidate();
    }
}
