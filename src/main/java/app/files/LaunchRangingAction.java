package app.files;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.ixravo.module_ruler.ui.activity.RangingActivity;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

/**
 * Opens RangingActivity. It is the done-callback of RequestCameraForRangingAction, and runs once
 * camera permission is held.
 */
public final class LaunchRangingAction extends Lambda implements Callback2 {

    public final ToolsFragment fragment;

    public LaunchRangingAction(ToolsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.startActivity(RangingActivity.class);
        return Unit.INSTANCE;
    }

}
