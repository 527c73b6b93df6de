package com.cx.tool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ID photo preview: the cut-out portrait on a plain background colour, in the proportions of the
 * chosen specification (targetRect, in pixels). getViewBitmap renders the photo at exactly that
 * pixel size.
 */
public class IdentificationView extends AppCompatImageView {
    /** Pixel size of the photo to produce; 325 x 405 until a specification sets it. */
    public final Rect targetRect = new Rect(0, 0, 325, 405);
    /** Background colour behind the portrait. */
    public int backgroundColor = Color.WHITE;

    private Bitmap portrait;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF photoRect = new RectF();

    public IdentificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.portrait = bm;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = targetRect.width();
        int height = targetRect.height();
        if (width <= 0 || height <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The photo keeps the specification's proportions and is centred in the view
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        float left = (getWidth() - width * scale) / 2f;
        float top = (getHeight() - height * scale) / 2f;
        photoRect.set(left, top, left + width * scale, top + height * scale);
        drawPhoto(canvas, photoRect);
    }

    /**
     * The photo at the specification's pixel size, background included.
     */
    public Bitmap getViewBitmap() {
        int width = Math.max(1, targetRect.width());
        int height = Math.max(1, targetRect.height());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawPhoto(new Canvas(bitmap), new RectF(0f, 0f, width, height));
        return bitmap;
    }

    /**
     * Fills dst with the background colour, then draws the portrait scaled to cover dst, centred
     * across and resting on its bottom edge.
     */
    private void drawPhoto(Canvas canvas, RectF dst) {
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(dst, paint);
        if (portrait == null || portrait.isRecycled()) {
            return;
        }
        float scale = Math.max(dst.width() / portrait.getWidth(), dst.height() / portrait.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dst.left + (dst.width() - portrait.getWidth() * scale) / 2f,
                dst.bottom - portrait.getHeight() * scale);
        int save = canvas.save();
        canvas.clipRect(dst);
        canvas.drawBitmap(portrait, matrix, paint);
        canvas.restoreToCount(save);
    }
}
