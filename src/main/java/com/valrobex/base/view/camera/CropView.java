/*
 * Draws a bitmap fitted inside the view and centred, multiplied by a user zoom and moved by a drag
 * offset, recomputed from these values on each onDraw. A watermark, if set and not recycled, is
 * stretched to exactly the page rectangle, so it follows every zoom and pan. Pinch zoom is clamped
 * to 1–4 times and dragging works only while zoomed; turning scaling off resets both. setFilePath
 * decodes a downsampled copy to bound memory.
 */
package com.valrobex.base.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a scanned page fitted to the view, with an optional watermark picture laid over it at the
 * same place and size. When scaling is allowed the page can be pinched larger (up to four times)
 * and dragged.
 */
public class CropView extends View {
    private Bitmap bitmap;
    private Bitmap waterMark;
    /**
     * On by default; setIsScale(false) turns off gestures and resets the view.
     */
    private boolean scaleEnabled = true;
    private float userScale = 1f;
    private float offsetX, offsetY;
    private float lastX, lastY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1–4; reaching 1 also clears the drag offset so the page is centred
                // again.
                userScale = Math.max(1f, Math.min(4f, userScale * detector.getScaleFactor()));
                if (userScale == 1f) offsetX = offsetY = 0f;
                invalidate();
                return true;
            }
        });
    }

    public void setIsScale(Boolean scale) {
        // A null argument counts as false.
        scaleEnabled = scale != null && scale;
        if (!scaleEnabled) {
            userScale = 1f;
            offsetX = offsetY = 0f;
            invalidate();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Shows the picture in the file, decoded no larger than about twice the screen's width. */
    public void setFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int limit = Math.max(1, getResources().getDisplayMetrics().widthPixels * 2);
        int sample = 1;
        // Sample size doubles until the width is within twice the screen width and the height
        // within four times it; e.g. 4000x6000 on a 1080-wide screen gives limit 2160, and sample
        // 2 gives 2000x3000, which passes. An unreadable file keeps sample at 1 and decodes to
        // null, which onDraw skips.
        while (options.outWidth / sample > limit || options.outHeight / sample > limit * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        setBitmap(BitmapFactory.decodeFile(path, options));
    }

    public void setWaterMarkBmp(Bitmap waterMark) {
        // The previous watermark is recycled when a different one replaces it, so a bitmap passed
        // in belongs to this view until it is replaced.
        if (this.waterMark != null && this.waterMark != waterMark && !this.waterMark.isRecycled()) {
            this.waterMark.recycle();
        }
        this.waterMark = waterMark;
        invalidate();
    }

    public boolean isWatermarkEnabled() {
        return waterMark != null && !waterMark.isRecycled();
    }

    private RectF pageRect() {
        // Fit scale times user zoom; e.g. a 1000x2000 bitmap in a 500x1000 view at userScale 2
        // gives scale 1, so a 1000x2000 rect at -250, -500 before the drag offset is added.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()) * userScale;
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2 + offsetX, top = (getHeight() - h) / 2 + offsetY;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pageRect divides by the bitmap size, so drawing waits for a live bitmap and a laid-out
        // view.
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF rect = pageRect();
        // A null source rect draws the whole bitmap scaled into the page rectangle.
        canvas.drawBitmap(bitmap, null, rect, paint);
        if (isWatermarkEnabled()) {
            Matrix matrix = new Matrix();
            // FILL stretches the watermark onto the page rectangle even when the aspect ratios
            // differ.
            matrix.setRectToRect(new RectF(0, 0, waterMark.getWidth(), waterMark.getHeight()), rect, Matrix.ScaleToFit.FILL);
            canvas.drawBitmap(waterMark, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scaling off or no page, events go to View's default handling.
        if (!scaleEnabled || bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Drag moves the page only while zoomed and not pinching; the last position is
                // still updated on every move.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && userScale > 1f) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        return true;
    }
}
