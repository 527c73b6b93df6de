package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * Keyboard help for the login form: tapping outside a field closes the soft keyboard. Also tells
 * whether a file to upload is there.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the file is given and exists. */
    public static boolean isFileValid(File file) {
        return file != null && file.exists();
    }
}
