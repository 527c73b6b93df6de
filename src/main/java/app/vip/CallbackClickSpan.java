/*
 * Wraps a no-argument callback as a clickable text span, so a tap on the span's text runs the
 * callback and ignores the clicked view.
 */
package app.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import callbacks.Callback2;

import kotlin.Unit;

public final class CallbackClickSpan extends ClickableSpan {
    public final Callback2<Unit> callback;

    public CallbackClickSpan(Callback2<Unit> block) {
        super();
        callback = block;
    }

    @Override
    public void onClick(View widget) {
        callback.invoke();
    }
}
