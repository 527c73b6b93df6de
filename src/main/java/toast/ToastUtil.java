/*
 * Shows a message as a short Android toast; show and showMessage only pass their arguments to
 * showToast, so all three behave alike.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts with the app's messages.
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }
}
