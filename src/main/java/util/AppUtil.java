package util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * What the text menu does with a saved text: copy it, dial it, or mail it.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /** Puts text on the clipboard. */
    public static void copy(String text, Context context, Dialog dialog) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", text));
        Toast.makeText(context, "已复制成功", Toast.LENGTH_SHORT).show();
    }

    /** Opens the dialler with text as the number. */
    public static void call(String text, Context context, Dialog dialog) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a mail app with text as the message. */
    public static void mail(String text, Context context, Dialog dialog) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
