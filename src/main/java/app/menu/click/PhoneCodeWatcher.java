/*
 * Moves each character typed into PhoneCode's input field into its codes list. This keeps the
 * field empty and the list at most five long; input after the fifth entry is cleared and dropped.
 */
package app.menu.click;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrobex.androidscanner.common.view.PhoneCode;

public class PhoneCodeWatcher implements TextWatcher {
    public final PhoneCode phoneCode;

    public PhoneCodeWatcher(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (editable == null || editable.length() <= 0) {
            return;
        }
        // Clearing the field fires this method again with an empty Editable, and the length check
        // above returns from that call.
        this.phoneCode.codeInput.setText("");
        if (this.phoneCode.codes.size() < 5) {
            this.phoneCode.codes.add(editable.toString());
            PhoneCode.refreshCodeViews(this.phoneCode);
        }
    }
}
