/*
 * A FrameLayout with no behaviour of its own; the two constructors let it be created in code or
 * inflated from a layout.
 */
package com.cx.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the print screen's document preview (ActivityPrintBinding.fileView).
 */
public class SuperFileView extends FrameLayout {

    public SuperFileView(Context context) {
        super(context);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
