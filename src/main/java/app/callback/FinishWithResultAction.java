package app.callback;

import com.cx.tool.activity.ImageAddTextActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets result 67 and closes the activity, whatever Boolean arrives.
 */
public final class FinishWithResultAction extends Lambda implements Function1 {
    public final ImageAddTextActivity activity;

    public FinishWithResultAction(ImageAddTextActivity imageAddTextActivity) {
        super(1);
        this.activity = imageAddTextActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // Calling setResult before finish is what gets the result delivered to the caller.
        this.activity.setResult(67);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
