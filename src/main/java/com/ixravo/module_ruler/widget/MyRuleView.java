package com.ixravo.module_ruler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Locale;

import app.pref.PreferenceStore;

/**
 * 尺子：沿屏幕顶边的刻度尺，刻度按屏幕的真实像素密度画出（scale 为每毫米的像素数）。
 * Ticks every millimetre, a longer one every half centimetre and a labelled one every centimetre
 * (scaleLabels). Dragging the ruler scrolls it; the measuring line at {@link #position} can be
 * dragged to read a length, shown beside it. The unit stored under {@link #stateKey} picks the
 * scale: 2 draws inches (tenths), any other value centimetres.
 */
public class MyRuleView extends View {

    /**
     * Told when the length read at the measuring line changes.
     */
    public interface RuleListener {
        default void onValueChange(float value) {
        }
    }

    public final String stateKey = "rule_unit_state";
    /** Pixels in one millimetre. */
    public float scale;
    /** Pixels between two labels (one centimetre, or one inch). */
    public float itemWidth;
    /** Where the zero of the ruler sits when it is not scrolled, in pixels from the left edge. */
    public float baseOffset;
    /** How far the ruler is scrolled, in pixels. */
    public long currentOffset;
    /** The measuring line, in pixels from the view's left edge. */
    public float position;
    public ArrayList<String> scaleLabels;
    public int minValue;
    public int valueStep = 1;
    public RuleListener onValueChangeListener;
    public final Scroller scroller;
    public float longScaleLength;
    public float textHeight;
    public int textGap;
    public int rulerHeight;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private float lastX;
    private boolean draggingLine;

    public MyRuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        setSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f, getResources().getDisplayMetrics()));
        longScaleLength = 6 * scale;
        textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
        textGap = (int) (2 * scale);
        rulerHeight = (int) (longScaleLength + textHeight + textGap + 20f);
        position = scale * 10.0f + baseOffset;
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStrokeWidth(Math.max(1f, scale / 6));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#28C57C"));
        linePaint.setStrokeWidth(Math.max(2f, scale / 3));
        bandPaint.setColor(Color.parseColor("#FFF3C4"));
        if (!isInEditMode() && PreferenceStore.getInstance().preferences.getInt(stateKey, 0) == 0) {
            PreferenceStore.getInstance().putInt(stateKey, 1);
        }
    }

    /**
     * Sets the pixels per millimetre the ticks are drawn at, and the label spacing that follows.
     */
    public void setSpacing(float pixelsPerMm) {
        scale = pixelsPerMm;
        itemWidth = pixelsPerMm * (inches() ? 25.4f : 10f);
    }

    /**
     * Back to centimetres, unscrolled, with the measuring line at one centimetre.
     */
    public void resetState() {
        PreferenceStore.getInstance().putInt(stateKey, 1);
        setSpacing(scale);
        moveTo(0);
        position = scale * 10.0f + baseOffset;
        updateOffset();
        postInvalidate();
    }

    /**
     * Scrolls the ruler by dx pixels (dy is not used: the ruler only moves sideways).
     */
    public void smoothScroll(float dx, float dy) {
        scroller.forceFinished(true);
        int start = (int) currentOffset;
        int end = clampOffset(start + (int) dx);
        scroller.startScroll(start, 0, end - start, 0, 300);
        postInvalidate();
    }

    /**
     * Keeps the scroll inside the ruler and tells the listener the length now read at the line.
     */
    public void updateOffset() {
        currentOffset = clampOffset((int) currentOffset);
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(readValue());
        }
    }

    /** Puts the ruler at a scroll offset at once, the scroller included. */
    private void moveTo(int offset) {
        currentOffset = offset;
        scroller.forceFinished(true);
        scroller.startScroll(offset, 0, 0, 0, 0);
    }

    private boolean inches() {
        return !isInEditMode() && PreferenceStore.getInstance().preferences.getInt(stateKey, 0) == 2;
    }

    private int clampOffset(int offset) {
        int count = scaleLabels == null ? 0 : scaleLabels.size();
        int max = (int) Math.max(0f, (count - 1) * itemWidth + baseOffset - getWidth() + itemWidth);
        return Math.max(0, Math.min(offset, max));
    }

    /** The length at the measuring line, in centimetres (or inches). */
    private float readValue() {
        float unit = itemWidth <= 0 ? 1f : itemWidth;
        return minValue + (position - baseOffset + currentOffset) / unit * valueStep;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            currentOffset = scroller.getCurrX();
            if (scroller.isFinished()) {
                updateOffset();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setSpacing(scale);
        boolean inches = inches();
        canvas.drawRect(0, 0, getWidth(), Math.max(rulerHeight, 1), bandPaint);
        if (scale <= 0) {
            return;
        }
        // One small tick is a millimetre, or a tenth of an inch.
        float step = inches ? itemWidth / 10f : scale;
        int ticksPerLabel = 10;
        long firstTick = (long) Math.max(0, Math.floor((currentOffset - baseOffset) / step));
        int labelCount = scaleLabels == null ? 0 : scaleLabels.size();
        long lastTick = labelCount == 0 ? 0 : (long) (labelCount - 1) * ticksPerLabel;
        for (long i = firstTick; i <= lastTick; i++) {
            float x = baseOffset + i * step - currentOffset;
            if (x > getWidth()) {
                break;
            }
            float length;
            if (i % ticksPerLabel == 0) {
                length = longScaleLength;
                int index = (int) (i / ticksPerLabel);
                if (index < labelCount) {
                    canvas.drawText(scaleLabels.get(index), x, length + textGap + textHeight, textPaint);
                }
            } else if (i % (ticksPerLabel / 2) == 0) {
                length = longScaleLength * 0.75f;
            } else {
                length = longScaleLength * 0.5f;
            }
            canvas.drawLine(x, 0, x, length, tickPaint);
        }
        float bottom = Math.max(rulerHeight, getHeight());
        canvas.drawLine(position, 0, position, bottom, linePaint);
        String text = String.format(Locale.getDefault(), inches ? "%.2f in" : "%.1f cm", readValue());
        canvas.drawText(text, position, rulerHeight + textHeight * 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moveTo((int) currentOffset);
                draggingLine = Math.abs(x - position) < Math.max(touchSlop * 2, 3 * scale);
                lastX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                lastX = x;
                if (draggingLine) {
                    position = Math.max(Math.max(0f, baseOffset - currentOffset), Math.min(getWidth(), position + dx));
                } else {
                    moveTo(clampOffset((int) (currentOffset - dx)));
                }
                updateOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!draggingLine) {
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFling) {
                        scroller.fling((int) currentOffset, 0, -velocity, 0, 0, clampOffset(Integer.MAX_VALUE), 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else {
                    performClick();
                }
                draggingLine = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
