/*
 * Click handler for the account popup's account-deletion entry. It reads the stored login string
 * from the login preferences. When that string is empty it only shows a toast. Otherwise it sends
 * an analytics event and shows a DialogDeleteUser whose callback holds the popup, that string and
 * the dialog.
 */
package ui.dialog.listeners;

import android.content.Context;
import android.view.View;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.common.view.DeleteUserCallback;
import com.valrobex.androidscanner.common.view.DialogDeleteUser;
import com.umeng.analytics.MobclickAgent;

import app.util4.SpUtils;
import app.scanner.ScannerApp;

//#注销
public final class LogoutClickListener implements View.OnClickListener {
    public final AccountMenuPopWin dialog;
    public final Context context;
    @Override
    public final void onClick(View v) {
        AccountMenuPopWin dialog=this.dialog;
        Context context=this.context;
        // A missing loginBean key reads as the empty default, so a user who has logged out and one
        // who never logged in take the same branch.
        String s = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        if (s.equals("")){
            Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
        }else {
            Log.i("LogUtils:", "发送埋点：" + "20006_permanent_logout");
            MobclickAgent.onEvent(ScannerApp.appContext2,"20006_permanent_logout");
            DialogDeleteUser dialogDeleteUser=new DialogDeleteUser();
            // The cast requires context to be a FragmentActivity; any other Context throws
            // ClassCastException here.
            dialogDeleteUser.show(((FragmentActivity)context).getSupportFragmentManager(),"注销");
            // Unlike the other popup handlers, this one does not dismiss the popup itself; the
            // popup is handed to DeleteUserCallback instead.
            dialogDeleteUser.callback=new DeleteUserCallback(dialog, s,dialogDeleteUser);
        }
    }

    public LogoutClickListener(AccountMenuPopWin dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
