/*
 * Places a bitmap through a single Matrix that maps its pixels onto the view. setImageBitmap sets
 * a starting scale and centre, touch events add translations, scales and rotations to that same
 * matrix, and onDraw paints the bitmap, and the frame when editable, through it. A gesture's state
 * lives in the last and down coordinates and the pinch fields, which are reset on each first
 * finger down. Whether lifting the finger counts as a click depends only on the moved flag.
 */
package com.cx.tool.view.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A single picture (a signature) laid over a page. While editable it can be dragged with one finger
 * and scaled and turned with two, and a dashed frame marks it; a tap is passed on as a click.
 */
public class SingleTouchView extends View {
    /** Whether the picture takes touches and shows its frame. */
    public boolean editable = false;
    /** The page view the picture lies on. */
    public View boundView;
    /** The page item the picture belongs to. */
    public Object item;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /**
     * How far, in pixels, a finger may drift before the gesture counts as a move instead of a tap.
     */
    private final int touchSlop;

    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean moved;
    /**
     * Finger distance and angle at the previous pinch step; each step applies only the change
     * since then.
     */
    private float lastSpan;
    private float lastAngle;
    private boolean pinching;

    public SingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.parseColor("#FF19DB99"));
        framePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        framePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    /**
     * Shows bm centred in the view at no more than half the view's width.
     */
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        matrix.reset();
        if (bm != null && getWidth() > 0 && getHeight() > 0) {
            placeBitmap();
        } else if (bm != null) {
            // Before layout the view has no size, so placement is posted to run later; placeBitmap
            // checks the width again and does nothing if it is still zero.
            post(this::placeBitmap);
        }
        invalidate();
    }

    private void placeBitmap() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        matrix.reset();
        // Shrinks a bitmap wider than half the view but never enlarges one: in a 200 px wide view,
        // a 400 px bitmap gives min(1, 100/400) = 0.25, and a 50 px bitmap gives min(1, 2) = 1.
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        matrix.postScale(scale, scale);
        // Centres the scaled bitmap: a 400 x 100 bitmap at 0.25 in a 200 x 300 view lands at
        // ((200-100)/2, (300-25)/2) = (50, 137.5).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (editable) {
            // The frame starts as the bitmap's own bounds mapped through the matrix; mapRect
            // yields the axis-aligned box around the result, so after a rotation the frame
            // encloses the picture rather than turning with it.
            frame.set(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(frame);
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears moved and pinching, so nothing carries over from the
                // previous gesture.
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                pinching = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only an editable view with exactly two fingers down starts a pinch, and starting
                // one marks the gesture as moved, so lifting the fingers gives no click.
                if (editable && event.getPointerCount() == 2) {
                    pinching = true;
                    moved = true;
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Slop is measured from the first touch point, not from the previous event, so
                // slow drift still ends the tap once it adds up.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // A view that is not editable still records movement, so a drag ends in no click,
                // but the picture stays where it is.
                if (!editable || bitmap == null) {
                    return true;
                }
                if (pinching && event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f;
                    float cy = (event.getY(0) + event.getY(1)) / 2f;
                    if (lastSpan > 0f) {
                        // Scaling and turning pivot on the midpoint of the two fingers; the
                        // lastSpan check skips scaling when the previous distance was zero, which
                        // would mean dividing by zero.
                        matrix.postScale(span / lastSpan, span / lastSpan, cx, cy);
                    }
                    matrix.postRotate(angle - lastAngle, cx, cy);
                    lastSpan = span;
                    lastAngle = angle;
                } else if (!pinching) {
                    // A one-finger drag adds the movement since the last event; while pinching
                    // with fewer than two pointers, nothing moves.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the pinch, and the last point is reset to the remaining
                // finger, so the next move continues as a drag without a jump.
                pinching = false;
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if no slop-breaking move and no pinch happened since the
                // finger went down.
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Distance between the first two pointers, by Pythagoras.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees of the line from pointer 0 to pointer 1; the difference between two calls
     * is the turn to apply.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
