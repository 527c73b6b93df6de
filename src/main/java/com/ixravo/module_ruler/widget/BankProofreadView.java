/*
 * Draws a card-shaped outline that the user resizes, by dragging its lower-right handle, until it
 * matches a real bank card; the outline's width then gives pixels per centimetre. The top-left
 * corner stays fixed at the margin. layoutCard alone sets the size, keeping height = width ×
 * ratio() and fitting the outline inside the view. onSizeChanged gives a first width, drags resize
 * it, and setWidth turns it between upright and across while keeping the scale found so far.
 */
package com.ixravo.module_ruler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

import measure.DipConverter;

/**
 * 银行卡校准：屏幕上画一张卡的轮廓，把真实的银行卡放在左上角，拖动右下角的圆点让轮廓与卡片重合。
 * The outline keeps the ID-1 card shape (85.60 × 53.98 mm). With setWidth(true) the card lies
 * upright, so the outline's width is the card's short side; with setWidth(false) it lies across,
 * and the width is the long side.
 */
public final class BankProofreadView extends View {
    private static final float CARD_LONG_MM = 85.60f;
    private static final float CARD_SHORT_MM = 53.98f;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float margin = 3 * DipConverter.dp;
    private final float handleRadius = 3 * DipConverter.dp;
    private boolean upright = true;
    private boolean dragging;

    public BankProofreadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setColor(Color.parseColor("#28C57C"));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f);
        handlePaint.setColor(Color.parseColor("#28C57C"));
        textPaint.setColor(Color.parseColor("#28C57C"));
        textPaint.setTextSize(4 * DipConverter.dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * true: the card lies upright (its short side across the screen); false: it lies across.
     */
    public void setWidth(boolean upright) {
        if (this.upright != upright) {
            // Read before upright flips, so the scale still comes from the old side. An upright
            // outline 108 px wide over 5.398 cm gives 20 px/cm, so the new across width is 8.56 cm
            // × 20 = 171.2 px.
            float cmPerPixel = 1f / getUnitCMLength();
            this.upright = upright;
            // Keeps the scale found so far, in the new direction.
            float widthMm = upright ? CARD_SHORT_MM : CARD_LONG_MM;
            layoutCard(widthMm / 10f / cmPerPixel);
        }
        invalidate();
    }

    /** Pixels in one centimetre, as the outline now stands. */
    public float getUnitCMLength() {
        float widthMm = upright ? CARD_SHORT_MM : CARD_LONG_MM;
        // Width in pixels over the width side in centimetres: an across outline 171.2 px wide
        // gives 171.2 / 85.60 × 10 = 20.
        return card.width() / widthMm * 10f;
    }

    private float ratio() {
        return upright ? CARD_LONG_MM / CARD_SHORT_MM : CARD_SHORT_MM / CARD_LONG_MM;
    }

    private void layoutCard(float width) {
        float maxWidth = Math.max(getWidth() - margin * 2, handleRadius * 4);
        float maxHeight = Math.max(getHeight() - margin * 2, handleRadius * 4);
        // Width is capped so that both width and width × ratio fit inside the margins. It never
        // falls below four handle radii, and that floor wins even in a view too small to hold it.
        width = Math.max(handleRadius * 4, Math.min(width, Math.min(maxWidth, maxHeight / ratio())));
        card.set(margin, margin, margin + width, margin + width * ratio());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first width is the width side's millimetre figure times DipConverter.dp, before any
        // calibration.
        layoutCard((upright ? CARD_SHORT_MM : CARD_LONG_MM) * DipConverter.dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(card, outlinePaint);
        canvas.drawCircle(card.right, card.bottom, handleRadius, handlePaint);
        // The label shows the real card side the width should match, not a measured value.
        String text = String.format(Locale.getDefault(), "%.2f mm", (upright ? CARD_SHORT_MM : CARD_LONG_MM));
        canvas.drawText(text, card.centerX(), card.centerY(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the touch is within three handle radii of the corner on
                // both axes; otherwise default handling gets the event.
                dragging = Math.abs(event.getX() - card.right) < handleRadius * 3
                        && Math.abs(event.getY() - card.bottom) < handleRadius * 3;
                return dragging || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float byX = event.getX() - card.left;
                    float byY = (event.getY() - card.top) / ratio();
                    // Width can come from x, or from y divided by ratio, and the one farther from
                    // the current width wins. With width 100, byX 110 and byY 102, the new width
                    // is 110.
                    layoutCard(Math.abs(byX - card.width()) > Math.abs(byY - card.width()) ? byX : byY);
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
