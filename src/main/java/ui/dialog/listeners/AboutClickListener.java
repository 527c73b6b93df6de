/*
 * Click handler for the account popup's about entry: it records an analytics event, opens
 * AboutActivity from the stored context, and then dismisses the popup it was built with.
 */
package ui.dialog.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.moudle.aas.AboutActivity;
import com.umeng.analytics.MobclickAgent;

import app.scanner.ScannerApp;

public final class AboutClickListener implements View.OnClickListener {
    public final AccountMenuPopWin dialog;
    public final Context context;
    @Override
    public final void onClick(View v) {
        PopupWindow dialog=this.dialog;
        Context context=this.context;
        Log.i("LogUtils:", "发送埋点：" + "20002_about_us");
        // The event is sent with ScannerApp.appContext2, not the stored click context, so it does
        // not depend on which screen built the listener.
        MobclickAgent.onEvent(ScannerApp.appContext2,"20002_about_us");
        context.startActivity(new Intent(context, AboutActivity.class));
        // The popup is dismissed only after startActivity returns, so it stays open if starting
        // the activity throws.
        dialog.dismiss();

    }

    public AboutClickListener(AccountMenuPopWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
