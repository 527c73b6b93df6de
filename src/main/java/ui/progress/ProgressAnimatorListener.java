/*
 * Copies each animated integer into the round progress view's end angle and asks for a redraw, so
 * the arc follows the animator.
 */
package ui.progress;

import android.animation.ValueAnimator;

import com.lcodecore.tkrefreshlayout.header.bezierlayout.RoundProgressView;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final RoundProgressView progressView;

    public ProgressAnimatorListener(RoundProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values, since any other type fails this cast.
        progressView.endAngle = (Integer) animation.getAnimatedValue();
        progressView.postInvalidate();
    }
}
