/*
 * Handles the confirm button of a dialog that cancels a VIP auto-renewal contract. A user counts
 * as logged in only when the session says so and the user id is positive; otherwise a notice
 * dialog is shown and no request is made.
 */
package app.vip.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valrobex.androidscanner.databinding.ActivityNewVipBinding;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import app.common.user.session.UserSession;
import app.http.HttpManager;
import app.screenshot.AreaDialogClickListener;
import app.scanner.module.vip.ui.callback.CloseContractCallback;

public final class CloseContractClickListener implements DialogInterface.OnClickListener {
    public final ActivityNewVipBinding binding;
    public final NewVipActivity activity;

    public CloseContractClickListener(ActivityNewVipBinding binding, NewVipActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityNewVipBinding activityNewVipBinding = this.binding;
        NewVipActivity activity = this.activity;
        if (!UserSession.isLoggedIn() || UserSession.getUserId() <= 0) {
            new AlertDialog.Builder(activity).setMessage("未检测到登录的账号。").setTitle("提示").setPositiveButton("确定", AreaDialogClickListener.SECOND).show();
        } else {
            NewVipViewModule viewModule = activityNewVipBinding.mViewModel;
            // With no view model bound, the click does nothing and shows nothing, because the
            // callback needs the view model.
            if (viewModule != null) {
                int userId = UserSession.getUserId();
                VipToastLambda toDo = new VipToastLambda(activity);
                // The user id goes in as a query parameter. CloseContractCallback receives the
                // view model and a VipToastLambda for this activity, so the server response is
                // handled later, off this click.
                HttpManager.getInstance().request("https://www.app-server.example/api.php?service=passport.closeContract&user_id=" + userId, new CloseContractCallback(viewModule, toDo));
            }
        }
    }
}
