/*
 * Click handler for the account popup's VIP entry: it logs and sends an analytics event, starts
 * NewVipActivity from the stored context, and then dismisses the popup.
 */
package ui.dialog.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.umeng.analytics.MobclickAgent;

import app.scanner.ScannerApp;

public final class VipClickListener implements View.OnClickListener {
    public final AccountMenuPopWin dialog;
    public final Context context;
    @Override
    public final void onClick(View v) {
        PopupWindow dialog=this.dialog;
        Context context=this.context;
        Log.i("LogUtils:", "发送埋点：" + "20001_vip_member");
        MobclickAgent.onEvent(ScannerApp.appContext2,"20001_vip_member");
        // No extras are put on the intent, so NewVipActivity receives only its target class.
        context.startActivity(new Intent(context, NewVipActivity.class));

        // The popup is dismissed only after startActivity returns.
        dialog.dismiss();
    }

    public VipClickListener(AccountMenuPopWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
