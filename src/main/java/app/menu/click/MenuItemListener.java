/*
 * Dispatches clicks on AccountMenuPopWin entries by the action code given at construction. Action
 * 0 starts account deletion, 1 opens feedback, 2 opens the video gift screen, and any other value
 * opens phone binding. The three navigation actions dismiss the popup after starting their
 * activity. Action 0 leaves the popup open and passes it to the deletion dialog's callback.
 * Actions 0 and 1 also log and send an analytics event first.
 */
package app.menu.click;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.common.view.DeleteUserCallback;
import com.valrobex.androidscanner.common.view.DialogDeleteUser;
import com.valrobex.androidscanner.moudle.aas.VideoGiftActivity;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;
import com.umeng.analytics.MobclickAgent;

import app.scanner.ScannerApp;
import app.text.Strings;
import app.util4.SpUtils;

public final class MenuItemListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final AccountMenuPopWin target;

    public MenuItemListener(AccountMenuPopWin accountMenuPopWin, Context context, int i) {
        this.action = i;
        this.target = accountMenuPopWin;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AccountMenuPopWin accountMenuPopWin = this.target;
                Context context = this.context;
                // Login state is read from the "login" preferences. An empty loginBean, the
                // default when none is stored, means no user is signed in, so only a toast is
                // shown.
                String strString = SpUtils.getInstance("login").preferences.getString("loginBean", "");
                if (strString.equals("")) {
                    Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i("LogUtils:", Strings.concat("发送埋点：", "20006_permanent_logout"));
                MobclickAgent.onEvent(ScannerApp.appContext2, "20006_permanent_logout");
                DialogDeleteUser dialogDeleteUser = new DialogDeleteUser();
                // The Context must be a FragmentActivity, since the dialog is shown through its
                // support fragment manager; any other Context throws ClassCastException here.
                dialogDeleteUser.show(((FragmentActivity) context).getSupportFragmentManager(), "注销");
                // The callback receives the popup, the stored login string and the dialog itself.
                dialogDeleteUser.callback = new DeleteUserCallback(accountMenuPopWin, strString, dialogDeleteUser);
                return;
            case 1:
                PopupWindow popupWindow = this.target;
                Context context2 = this.context;
                Log.i("LogUtils:", Strings.concat("发送埋点：", "20003_feedback"));
                MobclickAgent.onEvent(ScannerApp.appContext2, "20003_feedback");
                context2.startActivity(new Intent(context2, FeedBackActivity.class));
                popupWindow.dismiss();
                return;
            case 2:
                PopupWindow popupWindow2 = this.target;
                Context context3 = this.context;
                context3.startActivity(new Intent(context3, VideoGiftActivity.class));
                popupWindow2.dismiss();
                return;
            // Every action value other than 0, 1 or 2 falls through to phone binding.
            default:
                PopupWindow popupWindow3 = this.target;
                Context context4 = this.context;
                context4.startActivity(new Intent(context4, BindPhoneActivity.class));
                popupWindow3.dismiss();
                return;
        }
    }
}
