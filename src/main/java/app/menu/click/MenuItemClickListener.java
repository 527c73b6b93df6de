/*
 * Dispatches the account popup's menu clicks by the constructor's type. Logged-in state is read on
 * each click from the "loginBean" string in the "login" preferences, where empty means logged out.
 * Type 0 asks for logout confirmation via LoginResultCallback, type 1 opens the user agreement
 * page, type 2 opens documents or login, and other types open login or confirm via
 * LoginDialogCallback. Types 0 and 1 also log an analytics event.
 */
package app.menu.click;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.scanner.ScannerApp;
import app.util4.SpUtils;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.common.view.ConfirmDialog;
import com.valrobex.androidscanner.moudle.doc.MyDocumentActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public final class MenuItemClickListener implements View.OnClickListener{
    /**
     * Values 0 to 2 select a specific action; any other value falls to the default branch.
     */
    public final int type;
    public final AccountMenuPopWin popup;
    public final Context context;
    public MenuItemClickListener(AccountMenuPopWin popup, Context context, int type) {
        this.type = type;
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AccountMenuPopWin popWin = this.popup;
                Context ctx = this.context;
                Log.i("LogUtils:", "发送埋点：" + "20007_log_out");
                MobclickAgent.onEvent(ScannerApp.appContext, "20007_log_out");
                SpUtils sp = SpUtils.getInstance("login");
                String loginBean = sp.preferences.getString("loginBean", "");
                ConfirmDialog dialog;
                // When logged out, only a 未登录 toast appears; the popup stays open and no dialog is
                // built.
                if (loginBean.equals("")) {
                    Toast.makeText(ctx, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    dialog = new ConfirmDialog();
                    // The callback gets the dialog itself so it can close it after the answer, and
                    // the popup so it can reset the account views.
                    dialog.listener = new LoginResultCallback(popWin, ctx, dialog);
                    dialog.showDialog(ctx);
                }

                return;
            }
            case 1: {
                // AccountMenuPopWin is used here as a PopupWindow, the type that supplies dismiss.
                PopupWindow popWin = (PopupWindow) this.popup;
                Context ctx = this.context;
                Log.i("LogUtils:", "发送埋点：" + "20005_user_agreement");
                MobclickAgent.onEvent(ScannerApp.appContext, "20005_user_agreement");
                Intent intent = new Intent(ctx, WebViewActivity.class);
                // type_key 0 here pairs with the user-agreement event; the privacy-policy entry in
                // PopupMenuClickListener passes 1.
                intent.putExtra("type_key", 0);
                ctx.startActivity(intent);
                popWin.dismiss();
                return;
            }
            case 2: {
                PopupWindow popWin = (PopupWindow) this.popup;
                Context mContext = (Context) this.context;
                SpUtils sp = SpUtils.getInstance("login");

                String loginBean = sp.preferences.getString("loginBean", "");
                Intent intent;
                // Logged-out users go to login instead of the document list.
                if ("".equals(loginBean)) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyDocumentActivity.class);
                }

                mContext.startActivity(intent);
                popWin.dismiss();
                return;
            }
            default: {
                AccountMenuPopWin popWin = this.popup;
                Context ctx = this.context;
                SpUtils sp = SpUtils.getInstance("login");
                String loginBean = sp.preferences.getString("loginBean", "");
                // A logged-out user goes to login and the popup closes; a logged-in one gets the
                // confirm dialog while the popup stays open.
                if ("".equals(loginBean)) {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                    popWin.dismiss();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.listener = new LoginDialogCallback(popWin, ctx, confirmDialog);
                    confirmDialog.showDialog(ctx);
                }

            }
        }
    }
}
