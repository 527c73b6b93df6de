/*
 * Wraps the finish-with-result step for ImageAddTextActivity as a one-argument function taking a
 * Boolean.
 */
package app.callback;

import com.cx.tool.activity.ImageAddTextActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the activity, setting result 67 when the Boolean says the picture was saved.
 */
public final class FinishWithResultAction extends Lambda implements Function1 {
    public final ImageAddTextActivity activity;

    public FinishWithResultAction(ImageAddTextActivity imageAddTextActivity) {
        super(1);
        this.activity = imageAddTextActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // A null argument fails on unboxing; false leaves the activity's result untouched, and
        // finish runs either way.
        if (((Boolean) obj).booleanValue()) {
            this.activity.setResult(67);
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
