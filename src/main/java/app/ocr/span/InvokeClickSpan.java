/*
 * ClickableSpan that runs the stored Kotlin Function0 each time its text range is clicked; the
 * View passed to onClick is not used, and the callback's Unit result is discarded.
 */
package app.ocr.span;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 处理点击事件
 */
public final class InvokeClickSpan extends ClickableSpan {

    public final Function0<Unit> action;

    public InvokeClickSpan(Function0<Unit> action) {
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
