/*
 * Inflates its layout into itself and starts hidden, and wires the inflated change child to a
 * ClickDispatcher built with this view and the number 13.
 */
package com.valrobex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrobex.base.R;

import app.discern.ui.ClickDispatcher;

public final class DistinctWarnView extends LinearLayout {
    public static final int DEFAULT_TOP_PADDING = 0;
    public DistinctWarnView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final LayoutInflater from = LayoutInflater.from(context);
        final View inflate =
                from.inflate(R.layout.layout_distinct_warn_view, this, true);

        inflate.findViewById(R.id.change).setOnClickListener(new ClickDispatcher(this, 13));

        // INVISIBLE keeps the view's layout space while hidden, so showing it later does not shift
        // its siblings.
        setVisibility(View.INVISIBLE);
    }
}
