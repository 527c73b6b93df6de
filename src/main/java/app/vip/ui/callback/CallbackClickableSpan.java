/*
 * Clickable text span that runs the Kotlin function it was given each time the span is clicked.
 */
package app.vip.ui.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickableSpan extends ClickableSpan {
    public final Function0<Unit> callback;

    public CallbackClickableSpan(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        callback.invoke();
    }
}
