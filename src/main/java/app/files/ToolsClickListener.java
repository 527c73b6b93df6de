/*
 * Click listener for two tool entries on the tools screen. Neither branch launches anything
 * itself; each hands a launch callback to the fragment's checkVipQuota, which decides whether it
 * runs. Mode 0 passes LaunchRulerAction, and any other mode passes LaunchArCodeRulerType1Action.
 */
package app.files;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.valrobex.androidscanner.moudle.main.ToolsFragment;

public final class ToolsClickListener implements View.OnClickListener {

    public final int mode;
    public final ToolsFragment fragment;

    public ToolsClickListener(ToolsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ToolsFragment toolsFragment = this.fragment;
                int defaultValue = ToolsFragment.defaultValue;
                // Throws a NullPointerException naming this$0 if the fragment is null, before any
                // callback is created.
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                // A new callback is built on every tap, each holding the same fragment.
                this.fragment.checkVipQuota(new LaunchRulerAction(this.fragment));
                return;
            }
            default: {
                ToolsFragment toolsFragment = this.fragment;
                int defaultValue = ToolsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(toolsFragment, "this$0");
                // Every mode other than 0 lands here, not just 1.
                this.fragment.checkVipQuota(new LaunchArCodeRulerType1Action(this.fragment));
                return;
            }
        }
    }

}
