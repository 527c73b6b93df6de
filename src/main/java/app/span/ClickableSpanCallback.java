/*
 * ClickableSpan that runs a Kotlin no-argument callback when its text is clicked.
 */
package app.span;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ClickableSpanCallback extends ClickableSpan {
    public final Function0<Unit> callback;

    public ClickableSpanCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // A null widget throws here, before the callback can run.
        Intrinsics.checkNotNullParameter(widget, "widget");
        callback.invoke();
    }

}
