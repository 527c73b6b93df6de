/*
 * Shows a drawable in matrix mode built from two matrices: baseMatrix fits and centres the whole
 * picture in the view, and userMatrix holds pinch zoom and drags on top. fit rebuilds the first
 * and clears the second whenever the size or the drawable changes; apply multiplies them and sets
 * the result. Zoom is clamped to 1–5 times, and dragging works only while zoomed in.
 */
package com.valrobex.base.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture fitted to the view that can be pinched larger (up to five times) and dragged.
 */
public class PinchImageView extends AppCompatImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom held in userMatrix; fit resets it to 1.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the product, then turns it back into the step actually applied; e.g.
                // scale 4 with factor 1.5 gives next 5 and a step of 1.25.
                float next = Math.max(1f, Math.min(5f, scale * factor));
                factor = next / scale;
                scale = next;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // At 1x any leftover pan is cleared, so the picture sits fitted again.
                if (scale == 1f) {
                    userMatrix.reset();
                }
                apply();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        userMatrix.reset();
        scale = 1f;
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // Fit-inside scale; e.g. a 1000x2000 picture in a 500x800 view gives min(0.5, 0.4) =
            // 0.4, drawn at 400x800 and shifted 50 px right to centre it.
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
        }
        apply();
    }

    private void apply() {
        Matrix m = new Matrix(baseMatrix);
        // The user transform is applied after the fit, so pinch focus points are in view
        // coordinates.
        m.postConcat(userMatrix);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; isInProgress then keeps single-finger drag off
        // during a pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                // The last position is updated even without a drag, so the first drag step after a
                // pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        // Consumes every event, so the rest of the gesture keeps arriving.
        return true;
    }
}
