/*
 * Draws a translucent dark layer over the whole view, leaving a clear, white-outlined frame in the
 * middle with optional text centred in it. The frame's size comes from the mask type's
 * height-to-width ratio and is recomputed when the view's size or the type changes. CameraView
 * reads it through getFrameRect to place its title above it.
 */
package com.baidu.camera.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Darkens the viewfinder outside the frame the picture is cut to. The frame's shape follows the
 * mask type: none (0), an ID or bank card (1, 2, 11), a passport (21), or an upright document
 * page (any other type).
 */
public class MaskView extends View {
    private int maskType = CameraView.DEFAULT_MASK_TYPE;
    private String text;
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context context) {
        super(context);
        // Stroke width and text size are given in dp and multiplied by density to get pixels.
        float density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48 * density);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        // The current size is used here because a type change alone does not trigger
        // onSizeChanged.
        updateFrame(getWidth(), getHeight());
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** The frame in this view's pixels; the whole view when there is no mask. */
    public Rect getFrameRect() {
        // Before the first layout the size is 0, so the frame stays empty and is recomputed on
        // each call until a size is known; a copy is returned so callers can't move the frame.
        if (frame.isEmpty()) {
            updateFrame(getWidth(), getHeight());
        }
        return new Rect(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
    }

    private void updateFrame(int width, int height) {
        if (maskType == 0) {
            frame.set(0, 0, width, height);
            return;
        }
        float ratio;
        switch (maskType) {
            case 1:
            case 2:
            case 11:
                ratio = 54f / 85.6f;
                break;
            case 21:
                ratio = 88f / 125f;
                break;
            default:
                ratio = 297f / 210f;
                break;
        }
        // The frame takes 85% of the width, capped at 80% of the height. Example: type 1 in
        // 1080x1920 gives width 918, height round(918 × 54/85.6) = 579, placed at (81, 670). In
        // 1920x1080 with the page ratio, a 1632-wide frame would need 2308 high, so the height
        // becomes 864 and the width round(864 × 210/297) = 611.
        int frameWidth = Math.round(width * 0.85f);
        int frameHeight = Math.round(frameWidth * ratio);
        if (frameHeight > height * 0.8f) {
            frameHeight = Math.round(height * 0.8f);
            frameWidth = Math.round(frameHeight / ratio);
        }
        int left = (width - frameWidth) / 2, top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskType == 0 || frame.isEmpty()) {
            return;
        }
        Path path = new Path();
        // With even-odd filling, the frame's rectangle cuts a hole in the full-view rectangle, so
        // only the outside is darkened.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(new RectF(frame), Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRect(frame, linePaint);
        if (text != null) {
            // drawText places the baseline at y, so shifting down by a third of the text size
            // roughly centres the text vertically in the frame.
            canvas.drawText(text, frame.centerX(), frame.centerY() + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
