/*
 * Copies each animated value into the checkbox's scale and requests a redraw.
 * CheckBoxClickListener attaches it to the 1, 0.8, 1 animator started on checking.
 */
package app.vip.ui;

import android.animation.ValueAnimator;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;

public class CheckBoxScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final SmoothCheckBox checkBox;

    public CheckBoxScaleListener(SmoothCheckBox smoothCheckBox) {
        this.checkBox = smoothCheckBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.checkBox.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.checkBox.postInvalidate();
    }
}
