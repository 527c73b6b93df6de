/*
 * Dispatches three entries of the account popup menu by the constructor's type: 0 opens
 * AboutActivity, 1 opens WebViewActivity with type_key 1, and any other value opens
 * NewVipActivity. Each branch first logs a named analytics event through MobclickAgent with the
 * application context, then starts the screen from the stored context and dismisses the popup.
 */
package app.menu.click;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import app.scanner.ScannerApp;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.moudle.aas.AboutActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.umeng.analytics.MobclickAgent;

public final class PopupMenuClickListener implements View.OnClickListener{
    /**
     * Any value other than 0 or 1 takes the VIP branch.
     */
    public final int type;
    public final AccountMenuPopWin popup;
    public final Context context;

    public PopupMenuClickListener(AccountMenuPopWin popup, Context context, int type) {
        this.type = type;
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // AccountMenuPopWin is treated as a PopupWindow, which supplies dismiss.
                PopupWindow popWin = (PopupWindow) this.popup;
                Context ctx = (Context) this.context;
                Log.i("LogUtils:", "发送埋点：" + "20002_about_us");
                MobclickAgent.onEvent(ScannerApp.appContext, "20002_about_us");
                // The popup is dismissed only after startActivity returns, so an exception from
                // the start leaves it open.
                ctx.startActivity(new Intent(ctx, AboutActivity.class));
                popWin.dismiss();
                return;
            }
            case 1: {
                PopupWindow popWin = (PopupWindow) this.popup;
                Context ctx = (Context) this.context;
                Log.i("LogUtils:", "发送埋点：" + "20004_privacy_policy");
                MobclickAgent.onEvent(ScannerApp.appContext, "20004_privacy_policy");
                Intent intent = new Intent(ctx, WebViewActivity.class);
                // type_key 1 pairs with the privacy-policy event here; the agreement entry in
                // MenuItemClickListener passes 0.
                intent.putExtra("type_key", 1);
                ctx.startActivity(intent);
                popWin.dismiss();
                return;
            }
            default: {
                PopupWindow popWin = (PopupWindow) this.popup;
                Context ctx = (Context) this.context;
                Log.i("LogUtils:", "发送埋点：" + "20001_vip_member");
                MobclickAgent.onEvent(ScannerApp.appContext, "20001_vip_member");
                ctx.startActivity(new Intent(ctx, NewVipActivity.class));
                popWin.dismiss();
                return;
            }
        }
    }
}
