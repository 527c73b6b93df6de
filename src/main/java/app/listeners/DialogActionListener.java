/*
 * Runs one of two dialog-button actions, chosen by the action value passed to the constructor; the
 * owner and argument are cast to different types in each branch. Action 0 clears a scanner
 * activity's crop state, deletes its saved image file and applies the chosen filter again. Any
 * other action checks that a user is logged in and then posts a request to close that user's
 * contract, with the result handled by a callback. The constructor takes the owner first, the
 * argument second and the action last, and a pairing that doesn't match the action fails with a
 * ClassCastException.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cx.tool.activity.scan.PapersScannerActivity;
import com.valrobex.androidscanner.databinding.ActivityNewVipBinding;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import app.bitmap.model.FilterItem;
import app.net.ApiClient;
import app.screenshot.AreaDialogClickListener;
import app.splash.LoginUtils;
import app.vip.TerminateCallback;
import app.vip.ui.VipToastLambda;

import java.io.File;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    // Selects which of the dialog handlers below this instance runs.
    public final int action;
    /**
     * Cast to PapersScannerActivity for action 0 and to ActivityNewVipBinding otherwise.
     */
    public final Object owner;
    /**
     * Cast to FilterItem for action 0 and to NewVipActivity otherwise.
     */
    public final Object argument;

    public DialogActionListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                PapersScannerActivity papersScannerActivity = (PapersScannerActivity) this.owner;
                FilterItem filterItem = (FilterItem) this.argument;
                // Cleared before the filter is applied, so the activity treats the image as
                // uncropped from here on.
                papersScannerActivity.cropped = false;
                String str = papersScannerActivity.savedPath;
                // A null path skips deletion, and the exists check skips a file that is already
                // gone; the result of delete is not checked.
                if (str != null) {
                    File file = new File(str);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                papersScannerActivity.applyImageEffect(filterItem);
                return;
            default:
                ActivityNewVipBinding activityNewVipBinding = (ActivityNewVipBinding) this.owner;
                NewVipActivity newVipActivity = (NewVipActivity) this.argument;
                int i2 = NewVipActivity.DEFAULT_INDEX;
                // Both checks must pass, so a logged-in state with a user id of 0 still gets the
                // notice dialog and no request.
                if (!LoginUtils.isLoggedIn() || LoginUtils.getUserId() <= 0) {
                    new AlertDialog.Builder(newVipActivity).setMessage("未检测到登录的账号。").setTitle("提示").setPositiveButton("确定", AreaDialogClickListener.SECOND).show();
                    return;
                }
                NewVipViewModule newVipViewModule = activityNewVipBinding.mViewModel;
                // With no view model bound, nothing is sent and the user sees no message.
                if (newVipViewModule != null) {
                    int userId = LoginUtils.getUserId();
                    VipToastLambda vipToastLambda = new VipToastLambda(newVipActivity);
                    // Ask the server to close the user's subscription contract
                    String url = "https://www.scanner.example/api.php?service=passport.closeContract&user_id=" + userId;
                    // The callback gets the view model and a toast lambda bound to the activity,
                    // so it can update state and report back once the post completes.
                    ApiClient.getInstance().post(url, new TerminateCallback(newVipViewModule, vipToastLambda));
                    return;
                }
                return;
        }
    }
}
