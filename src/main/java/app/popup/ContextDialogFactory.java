/*
 * Returns a fresh LoadingDialog for the stored Context on each invoke call, so callers that cache
 * the result decide how many dialogs exist.
 */
package app.popup;

import android.content.Context;

import functions.NoArgFunction;
import lambdas.BaseLambda;

public final class ContextDialogFactory extends BaseLambda implements NoArgFunction {
    public final Context $context;

    public ContextDialogFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        return new LoadingDialog(this.$context);
    }
}
