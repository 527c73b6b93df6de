package app.files;

import android.content.Context;
import android.content.Intent;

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
    // The screen the tool was tapped on. The screen is started from it, as the fragment is detached
    // when the camera answer comes after a rotation.
    public final Context context;

    public LaunchCycleRulerAction(ToolsFragment fragment) {
        super(0);
        this.fragment = fragment;
        this.context = fragment.requireContext();
    }

    @Override
    public final Object invoke() {
        context.startActivity(new Intent(context, CycleRulerActivity.class));
        return Unit.INSTANCE;
    }

}
