/*
 * Every draw clips the canvas to a rounded rectangle the size of the view before the image view
 * paints its picture, so the corners stay round at any size.
 */
package com.cx.tool.view.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture is clipped to a rectangle with rounded corners (the filter thumbnails of
 * FileScanBtnAdapt).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp corners
        radius = 6f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current width and height, so a resize needs no
        // extra hook.
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps the clip from affecting anything drawn on the
        // canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
