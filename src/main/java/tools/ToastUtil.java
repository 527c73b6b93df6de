package tools;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Form help for the login screen: a short toast, and putting a field in focus with its text
 * selected.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void selectAll(EditText editText) {
        editText.requestFocus();
        editText.selectAll();
    }
}
