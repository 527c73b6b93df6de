/*
 * Click handler for the account popup's privacy policy entry: it records an analytics event, opens
 * WebViewActivity with type_key set to 1, and then dismisses the popup.
 */
package ui.dialog.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.elmemex.base.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.scanner.ScannerApp;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final AccountMenuPopWin dialog;
    public final Context context;
    @Override
    public final void onClick(View v) {
        PopupWindow dialog=this.dialog;
        Context context=this.context;
        Log.i("LogUtils:", "发送埋点：" + "20004_privacy_policy");
        MobclickAgent.onEvent(ScannerApp.appContext2,"20004_privacy_policy");
        Intent intent=new Intent(context, WebViewActivity.class);
        // WebViewActivity gets only the integer extra type_key; the value 1 is passed as is.
        intent.putExtra("type_key",1);
        context.startActivity(intent);
        // Dismissal happens after startActivity, so the popup stays open if the launch throws.
        dialog.dismiss();
    }

    public PrivacyPolicyClickListener(AccountMenuPopWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
