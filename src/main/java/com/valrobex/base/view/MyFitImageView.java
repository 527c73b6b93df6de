/*
 * An AppCompatImageView that measures exactly like its base class. Its constructor only adds two
 * dip-to-pixel conversions of 176 and 222.
 */
package com.valrobex.base.view;

import util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;

public class MyFitImageView extends androidx.appcompat.widget.AppCompatImageView {

    public MyFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // the converted sizes are not used
        DensityUtils.dipToPx(getContext(), 176.0F);
        DensityUtils.dipToPx(getContext(), 222.0F);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
