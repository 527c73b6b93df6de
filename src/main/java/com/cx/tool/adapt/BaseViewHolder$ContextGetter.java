/*
 * A zero-argument Kotlin function object that returns the context of the view it was built with,
 * so it can serve as a lazy initializer.
 */
package com.cx.tool.adapt;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BaseViewHolder$ContextGetter extends Lambda implements Function0 {
    public final View view;

    public BaseViewHolder$ContextGetter(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return this.view.getContext();
    }
}
