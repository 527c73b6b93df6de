/*
 * Zero-argument callback that opens the AR code ruler screen in measure type 1. ToolsClickListener
 * passes it to the fragment's checkVipQuota for its non-zero mode.
 */
package app.files;

import android.content.Intent;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

public final class LaunchArCodeRulerType1Action extends Lambda implements Callback2 {

    public final ToolsFragment fragment;

    public LaunchArCodeRulerType1Action(ToolsFragment fragment) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.fragment.requireContext(), RulerByARCode.class);
        // The ruler screen reads measure_type_key; this class sends 1, and
        // LaunchArCodeRulerType2Action sends 2.
        intent.putExtra("measure_type_key", 1);
        this.fragment.startActivity(intent);
        return Unit.INSTANCE;
    }

}
