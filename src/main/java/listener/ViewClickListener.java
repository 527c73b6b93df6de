package listener;

import android.view.View;
import android.widget.TextView;

import app.translate.ui.LoginResultHandler;

import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.dialog.WordDiscernLanguageDialog;

/**
 * Click on the recognition language option of the crop screen: drops the language list below the
 * option. The language picked is kept on the screen and shown in the option (LoginResultHandler).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ImageCutActivity activity;
    public final TextView optionText;
    public final TextView optionHint;
    public final int kind;

    public ViewClickListener(ImageCutActivity activity, TextView optionText, TextView optionHint, int kind) {
        this.activity = activity;
        this.optionText = optionText;
        this.optionHint = optionHint;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WordDiscernLanguageDialog dialog = activity.getLanguageDialog();
        dialog.languageCallback = new LoginResultHandler(activity, optionText, kind);
        dialog.showAsDropDown(optionText);
    }
}
