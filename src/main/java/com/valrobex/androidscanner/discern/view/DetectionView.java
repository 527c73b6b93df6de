/*
 * Draws a thin blue scanning line across this layout and moves it from top to bottom in a loop
 * while the view is visible. The constructor adds a horizontal guideline and a full-width line
 * pinned to it. Each animation step lifts the guideline's percent and posts the next step. Every
 * setVisibility call stops the loop, and only a VISIBLE one starts it again.
 */
package com.valrobex.androidscanner.discern.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The scanning line shown over a photo while its text is recognised: the line sits on a guideline
 * that animationRunnable moves down the view, step by step, on animationHost.
 */
public class DetectionView extends ConstraintLayout {
    /**
     * About 16 ms per step, with percent rising by 0.01 each step, gives a sweep of about 100
     * steps, roughly 1.6 s.
     */
    private static final long STEP_MILLIS = 16;
    private static final float STEP = 0.01f;

    public final View host = this;
    public final View animationHost = this;
    public final Guideline guideline;
    private float percent;

    /**
     * Hiding goes through setVisibility, so posting this also stops the scan loop.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Once percent reaches 1 it wraps to 0, so the line jumps back to the top and starts
            // again.
            percent = percent >= 1f ? 0f : percent + STEP;
            guideline.setGuidelinePercent(percent);
            animationHost.postDelayed(this, STEP_MILLIS);
        }
    };

    public DetectionView(Context context) {
        this(context, null);
    }

    public DetectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideline = new Guideline(context);
        guideline.setId(View.generateViewId());
        // Zero width with start and end tied to the parent stretches the line across the whole
        // view. Its height is 2 dp rounded, e.g. density 3 gives (int) 6.5, which is 6 px.
        ConstraintLayout.LayoutParams glp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        glp.orientation = ConstraintLayout.LayoutParams.HORIZONTAL;
        glp.guidePercent = 0f;
        addView(guideline, glp);
        View line = new View(context);
        line.setBackgroundColor(0xff2f80ff);
        ConstraintLayout.LayoutParams llp = new ConstraintLayout.LayoutParams(0,
                (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f));
        llp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        llp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        llp.topToTop = guideline.getId();
        addView(line, llp);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Fields are assigned only after the superclass constructor returns, so a call made before
        // then finds animationHost null and must stop here.
        if (animationHost == null) {
            return;
        }
        // Removing the pending step first keeps at most one loop running, even when VISIBLE is set
        // twice.
        animationHost.removeCallbacks(animationRunnable);
        if (visibility == VISIBLE) {
            animationHost.post(animationRunnable);
        }
    }
}
