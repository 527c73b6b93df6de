package app.menu.click;

import android.view.KeyEvent;
import android.view.View;

import com.valrobex.androidscanner.common.view.PhoneCode;

public class PhoneCodeKeyListener implements View.OnKeyListener {
    public final PhoneCode phoneCode;

    public PhoneCodeKeyListener(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Each press of delete removes one entry. With no entries it returns false and the view
        // handles the key.
        if (i != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || this.phoneCode.codes.size() <= 0) {
            return false;
        }
        this.phoneCode.codes.remove(this.phoneCode.codes.size() - 1);
        PhoneCode.refreshCodeViews(this.phoneCode);
        return true;
    }
}
