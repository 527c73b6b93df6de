/*
 * A TextureView that, once given a width-to-height ratio through setAspectRatio, measures itself
 * to the largest size with that ratio that fits inside the space the parent offers. setAspectRatio
 * stores the two values and requests a new layout, and onMeasure reads them back. Zero is
 * accepted, and while either value is zero the view simply takes the offered size.
 */
package com.valrobex.androidscanner.moudle.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public final class AutoFitTextureView extends TextureView {
    public int height;
    public int width;

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.width = width;
        this.height = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = this.width;
        // shrink one side so the view keeps the ratio set by setAspectRatio
        if (width != 0 && height != 0) {
            // Example: with a 4:3 ratio and 1000x1000 offered, 1000 is less than 4*1000/3 (about
            // 1333), so the height becomes 1000*3/4 = 750.
            if ((float) measuredWidth < (float) this.width * (float) measuredHeight / (float) height) {
                measuredHeight = (int) ((float) measuredWidth * (float) height / (float) width);
            } else {
                measuredWidth = (int) ((float) measuredHeight * (float) width / (float) height);
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
