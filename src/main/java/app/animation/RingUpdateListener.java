package app.animation;

import android.animation.ValueAnimator;

import com.valrobex.base.view.LVCircularRing;

/**
 * Turns the loading ring with its animator: the animator's value runs from 0 to 1 each turn, and
 * the arc starts that fraction of a full circle further on.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LVCircularRing ring;

    public RingUpdateListener(LVCircularRing ring) {
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ring.startAngle = 360.0f * (Float) animation.getAnimatedValue();
        ring.invalidate();
    }
}
