/*
 * Animation listener that copies each animated value into the viewfinder's scanLineY and
 * invalidates the view so it redraws at the new position.
 */
package app.scan.listener;

import android.animation.ValueAnimator;

import me.goldze.mvvmhabit.zxinglibrary.view.ViewfinderView;

public class ScanLineListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewfinderView view;

    public ScanLineListener(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that yields Integer values; a float animator would throw
        // ClassCastException here.
        view.scanLineY = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
