package app.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard help: the translate screen opens the keyboard on its input field when it is
 * touched.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showKeyboard(View view) {
        // The field takes focus first, so the keyboard types into it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
