/*
 * Draws the image, then, when showCross is true, overlays a two-stroke check mark centred on the
 * view in the theme colour, with sizes converted from dp.
 */
package com.cx.tool.view.scan;

import com.valrobex.androidscanner.R;
import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NiceImageView extends AppCompatImageView {
    public Paint strokePaint;
    public Paint fillPaint;
    public Boolean showCross = false;

    /**
     * Pixel sizes fixed at construction: lineOffset is each stroke's vertical reach, armLength its
     * horizontal span, strokeOffset lifts the short stroke's start.
     */
    public final int lineOffset = DensityUtils.dp(5);
    public final int armLength = DensityUtils.dp(8);
    public final int strokeOffset = DensityUtils.dp(3);


    public NiceImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#3019DB99"));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();

        // 设置画笔的颜色
        strokePaint.setColor(getResources().getColor(R.color.theme));
        // 设置画笔的笔刷宽度
        strokePaint.setStrokeWidth(DensityUtils.dp(2));
        // 设置画笔抗锯齿
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Read only while drawing, so a change shows on the next redraw.
        if (showCross) {
            // Two strokes around the view's center forming a check mark
            float cx = getWidth() / 2F;
            float cy = getHeight() / 2F;
            float cbx = getWidth() / 2F;
            float cby = getHeight() / 2F;

            // Short stroke: for a 100px view at density 1 it runs from (42, 48) down to (50, 57);
            // the +2 is raw pixels.
            canvas.drawLine(cx-armLength, cy-lineOffset + strokeOffset, cbx , cby + lineOffset+2, strokePaint);
            // Long stroke starts at (48, 55), near the short stroke's end, rising to (58, 45).
            canvas.drawLine(cx -2, cy + lineOffset , cbx + armLength, cby - lineOffset, strokePaint);
        }
    }
}
