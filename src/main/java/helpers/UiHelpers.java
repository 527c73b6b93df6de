/*
 * Shows a message briefly in a toast on the given context; the class holds no state.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

/** Small screen helpers. */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
