/*
 * Replaces the primary clip with plain text labelled "Label", using the context's clipboard
 * service; unlike AppUtil.copy, it shows no toast.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", text));
    }
}
