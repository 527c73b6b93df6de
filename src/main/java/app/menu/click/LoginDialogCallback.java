/*
 * Confirm-dialog callback that, on a positive answer, clears the stored "login" preferences and
 * resets the account popup to its logged-out look: default avatar, the 点击登录 label and hidden
 * expiry text. Whatever the answer, it then closes the dialog's AlertDialog if one is set.
 */
package app.menu.click;

import android.view.View;
import android.app.AlertDialog;
import android.content.Context;

import com.bumptech.glide.Glide;
import app.util4.SpUtils;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.common.view.ConfirmDialog;

public final class LoginDialogCallback implements ConfirmDialog.Listener{
    public final AccountMenuPopWin holder;
    public final Context context;
    public final ConfirmDialog dialogHolder;

    @Override
    public final void onConfirm(boolean confirmed) {
        AccountMenuPopWin popWin = this.holder;
        Context ctx = this.context;
        ConfirmDialog confirmDialog = this.dialogHolder;

        // Declining skips the reset, but the dialog is still closed below.
        if (confirmed) {
            SpUtils sp = SpUtils.getInstance("login");
            sp.clear2();
            // Glide's request on the avatar is cleared first so an in-flight load does not land
            // after the reset.
            Glide.with(ctx).clear(popWin.avatarImage);
            popWin.avatarImage.setBackground(ctx.getDrawable(R.drawable.ic_avatar_default));
            popWin.idText.setText("点击登录");
            popWin.idText.setBackground(ctx.getDrawable(R.drawable.corner_black_label));
            // Invisible, so the label keeps its space.
            popWin.expireText.setVisibility(View.INVISIBLE);
        }

        AlertDialog alertDialog = confirmDialog.dialog;
        // A null AlertDialog skips both hide and dismiss.
        if (null != alertDialog) {
            alertDialog.hide();
            confirmDialog.dialog.dismiss();
        }
    }

    public LoginDialogCallback(AccountMenuPopWin viewModel, Context context, ConfirmDialog holder) {
        super();

        this.holder = viewModel;
        this.context = context;
        this.dialogHolder = holder;
    }
}
