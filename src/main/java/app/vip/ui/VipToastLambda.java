/*
 * One-argument function for NewVipActivity. It takes a string and posts a CameraTask, built from
 * the activity, that string and the code 7, to the UI thread.
 */
package app.vip.ui;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import functions.UnaryFunction;
import lambdas.FunctionBase;
import kotlin.Unit;
import ui.task.CameraTask;

public final class VipToastLambda extends FunctionBase implements UnaryFunction {

    public final NewVipActivity activity;

    public VipToastLambda(NewVipActivity newVipActivity) {
        super(1);
        this.activity = newVipActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException before anything is posted.
        String str = (String) obj;
        this.activity.runOnUiThread(new CameraTask(this.activity, str, 7));
        // The function returns Unit.INSTANCE rather than the task's result, because the task runs
        // later on the UI thread.
        return Unit.INSTANCE;
    }
}
