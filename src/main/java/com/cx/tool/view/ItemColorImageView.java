/*
 * Draws a colour swatch: when a colour is set, it paints a filled circle in the view's centre and,
 * if checked, a thin theme-coloured ring around it. With colour 0 it falls back to the normal
 * image drawing.
 */
package com.cx.tool.view;

import ui.task.GraphicsTextUtils;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cx.tool.R;

//绘制背景底色和是否选中
public final class ItemColorImageView extends AppCompatImageView {

    public final int radius;

    public final int checkRadius;

    public final Paint fillPaint;

    public final Paint strokePaint;

    public boolean checked;

    public int color;

    {
        radius = DensityUtils.dp2px(getContext(), 9);
        // The ring radius is 2 dp larger than the fill, which leaves a visible gap between the
        // swatch and the ring.
        checkRadius = DensityUtils.dp2px(getContext(), 11);
        fillPaint = GraphicsTextUtils.createAntiAliasPaint(true);
        strokePaint = GraphicsTextUtils.createAntiAliasPaint(true);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getContext().getResources().getColor(R.color.theme));
    }

    public ItemColorImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 0 means no colour is set, so the view shows its image instead; a fully transparent black
        // swatch therefore cannot be drawn this way.
        if (color != 0) {
            fillPaint.setColor(color);
            if (canvas != null) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
            }
            if (checked && canvas != null) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, checkRadius, strokePaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Both setters invalidate so the swatch is repainted with the new state.
     */
    public void setCheck(boolean check) {
        this.checked = check;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
