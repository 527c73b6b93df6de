/*
 * Click listener for two more tool entries, again routed through the fragment's checkVipQuota.
 * Mode 0 passes RequestCameraForCycleRulerAction, so the cycle ruler also goes through a camera
 * permission check. Any other mode passes LaunchArCodeRulerType2Action, which opens the AR code
 * ruler in measure type 2 with no permission step of its own.
 */
package app.files;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.valrobex.androidscanner.moudle.main.ToolsFragment;

public final class ToolsMenuClickListener implements View.OnClickListener {

    public final int mode;

    public final ToolsFragment fragment;

    public ToolsMenuClickListener(ToolsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ToolsFragment toolsFragment = this.fragment;
                int defaultValue = ToolsFragment.defaultValue;
                // Throws a NullPointerException naming this$0 if the fragment is null.
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                // The permission check happens only after checkVipQuota lets the callback run.
                this.fragment.checkVipQuota(new RequestCameraForCycleRulerAction(this.fragment));
                return;
            }
            default: {
                ToolsFragment toolsFragment = this.fragment;
                int defaultValue = ToolsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                this.fragment.checkVipQuota(new LaunchArCodeRulerType2Action(this.fragment));
                return;
            }
        }
    }

}
