/*
 * Zero-argument callback that opens the ruler screen. ToolsClickListener passes it to
 * checkVipQuota for mode 0.
 */
package app.files;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.ixravo.module_ruler.ui.activity.RulerActivity;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

public final class LaunchRulerAction extends Lambda implements Callback2 {

    public final ToolsFragment fragment;

    public LaunchRulerAction(ToolsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // This is the fragment's overload that takes a class, not the Intent form used by the
        // other launch actions.
        this.fragment.startActivity(RulerActivity.class);
        return Unit.INSTANCE;
    }

}
