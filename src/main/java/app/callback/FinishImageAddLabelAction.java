/*
 * Kotlin one-argument callback that takes a Boolean outcome and closes the label activity.
 */
package app.callback;

import com.cx.tool.activity.ImageAddLabelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the label screen, with result code 67 when the picture was saved.
 */
public final class FinishImageAddLabelAction extends Lambda implements Function1 {
    public final ImageAddLabelActivity activity;

    @Override
    public Object invoke(Object result) {
        // result must be a non-null Boolean: another type throws ClassCastException and null fails
        // on unboxing. invoke(true) sets result 67 and then finishes; invoke(false) finishes
        // without setting a result here.
        if (((Boolean) result).booleanValue()) {
            this.activity.setResult(67);
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishImageAddLabelAction(ImageAddLabelActivity activity) {
        super(1);
        this.activity = activity;
    }
}
