/*
 * Turns the gap between two horizontal lines into pixels per centimetre. The upper line is fixed
 * and the lower one is dragged to the 5 cm mark of a real ruler; getUnitCMLength divides the gap
 * by five. onSizeChanged sets a first gap, touches move the lower line, and onDraw spreads
 * millimetre ticks evenly over the current gap.
 */
package com.ixravo.module_ruler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import measure.DipConverter;

/**
 * 尺子校准：把真实的尺子贴在屏幕上，0 刻度对齐上面的线，拖动下面的线到 5 厘米处。
 * Between the two lines the view draws the millimetre ticks of the scale found so far, so the
 * two rulers can be compared tick by tick.
 */
public final class RulerProofreadView extends View {
    private static final float SPAN_CM = 5f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float top = 6 * DipConverter.dp;
    private float bottom;
    private boolean dragging;

    public RulerProofreadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#28C57C"));
        linePaint.setStrokeWidth(2f);
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(4 * DipConverter.dp);
    }

    /** Pixels in one centimetre, from where the lower line stands. */
    public float getUnitCMLength() {
        // A 200 px gap gives 200 / 5 = 40 px per centimetre.
        return (bottom - top) / SPAN_CM;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The starting gap is 50 × DipConverter.dp, cut short so that the lower line stays one top
        // margin above the view's bottom.
        bottom = Math.min(top + SPAN_CM * 10 * DipConverter.dp, h - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        // Fifty equal steps, one for each millimetre of the 5 cm span; with a 200 px gap each step
        // is 4 px.
        float mm = (bottom - top) / (SPAN_CM * 10);
        for (int i = 0; i <= SPAN_CM * 10; i++) {
            float y = top + i * mm;
            // Each centimetre gets the longest tick and a label from 0 to 5, and each half
            // centimetre gets a middle-length tick.
            float length = i % 10 == 0 ? 6 * DipConverter.dp : i % 5 == 0 ? 4.5f * DipConverter.dp : 3 * DipConverter.dp;
            canvas.drawLine(getWidth() - length, y, getWidth(), y, tickPaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), getWidth() - length - 4 * DipConverter.dp, y + 2 * DipConverter.dp, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch within 5 × DipConverter.dp of the lower line starts a drag.
                dragging = Math.abs(event.getY() - bottom) < 5 * DipConverter.dp;
                return dragging || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The gap never drops below 50 pixels, one per tick step, and the line stays
                    // inside the view's height.
                    bottom = Math.max(top + SPAN_CM * 10, Math.min(event.getY(), getHeight() - 1));
                    invalidate();
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                return super.onTouchEvent(event);
        }
    }
}
