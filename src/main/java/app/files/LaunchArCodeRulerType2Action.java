/*
 * Zero-argument callback that opens the same AR code ruler screen as LaunchArCodeRulerType1Action
 * but with measure type 2. ToolsMenuClickListener hands it to checkVipQuota for its non-zero mode,
 * with no camera permission step in between.
 */
package app.files;

import android.content.Intent;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

public final class LaunchArCodeRulerType2Action extends Lambda implements Callback2 {

    public final ToolsFragment fragment;

    public LaunchArCodeRulerType2Action(ToolsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireContext throws if the fragment has been detached by the time the callback runs.
        Intent intent = new Intent(this.fragment.requireContext(), RulerByARCode.class);
        intent.putExtra("measure_type_key", 2);
        this.fragment.startActivity(intent);
        return Unit.INSTANCE;
    }

}
