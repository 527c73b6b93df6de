/*
 * ClickableSpan that calls a Kotlin no-argument callback on every click and ignores the clicked
 * View; set it on a Spannable range to make that text tappable.
 */
package app.ocr.span;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickSpan extends ClickableSpan {

    public final Function0<Unit> action;

    public ActionClickSpan(Function0<Unit> action) {
        super();
        this.action = action;
    }

    /**
     * Performs the click action associated with this span.
     */
    @Override
    public void onClick(View widget) {
        this.action.invoke();
    }
}
