/*
 * Builds a new BuyVipDialog on each invoke call, using the Context captured at construction; the
 * factory itself holds no other state.
 */
package app.popup;

import android.content.Context;

import com.valrobex.base.dialog.BuyVipDialog;
import functions.NoArgFunction;
import lambdas.BaseLambda;

public final class BuyVipDialogFactory extends BaseLambda implements NoArgFunction {
    public final Context $context;

    public BuyVipDialogFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        return new BuyVipDialog(this.$context);
    }
}
