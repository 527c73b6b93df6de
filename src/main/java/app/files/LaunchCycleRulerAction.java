package app.files;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.ixravo.module_ruler.ui.activity.CycleRulerActivity;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

/**
 * Opens CycleRulerActivity. RequestCameraForCycleRulerAction runs it directly when camera
 * permission is held, or passes it to the permission dialog.
 */
public final class LaunchCycleRulerAction extends Lambda implements Callback2 {

    public final ToolsFragment fragment;

    public LaunchCycleRulerAction(ToolsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.startActivity(CycleRulerActivity.class);
        return Unit.INSTANCE;
    }

}
