/*
 * Turns a click into a TabSwitch UI refresh followed by the first-tab selection callback,
 * whichever view the listener is attached to.
 */
package app.view.listeners;

import android.view.View;

import com.valrobex.base.view.TabSwitch;

import kotlin.jvm.internal.Intrinsics;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final TabSwitch tabSwitch;

    public TabSwitchClickListener(TabSwitch tabSwitch2) {
        this.tabSwitch = tabSwitch2;
    }

    @Override
    public final void onClick(View view) {
        TabSwitch tabSwitch2 = this.tabSwitch;
        Intrinsics.checkNotNullParameter(tabSwitch2, "this$0");
        // changeUi is set before updateUi is called, so the refresh runs with the flag already
        // raised.
        tabSwitch2.changeUi = true;
        tabSwitch2.updateUi();
        TabSwitch.TabClickCallBack itemCallback = tabSwitch2.tabClickCallBack;
        if (itemCallback != null) {
            itemCallback.onFirstTabSelected();
        }
    }
}
